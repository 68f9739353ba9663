package app.coroutine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContextTest {
    /**
     * Each companion object is its element's key, so abc[A] finds A(1) whatever its v, and data
     * class equality compares v.
     */
    data class A(val v: Int) : AbstractCoroutineContextElement(A) { companion object : CoroutineContext.Key<A> }
    data class B(val v: Int) : AbstractCoroutineContextElement(B) { companion object : CoroutineContext.Key<B> }
    data class C(val v: Int) : AbstractCoroutineContextElement(C) { companion object : CoroutineContext.Key<C> }
    object I : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
        override fun toString() = "I"
    }

    /**
     * Nested left first, so A(1) is oldest and C(3) newest; this fixes the fold and toString order
     * asserted below.
     */
    private val abc = CombinedContext(CombinedContext(A(1), B(2)), C(3))

    @Test
    fun getFindsEachElementFromNewestToOldest() {
        assertEquals(A(1), abc[A])
        assertEquals(C(3), abc[C])
        assertNull(CombinedContext(A(1), B(2))[C])
    }

    @Test
    fun foldSeesTheOldestFirstAndToStringFollows() {
        assertEquals("A(v=1) B(v=2) C(v=3) ", abc.fold("") { acc, e -> "$acc$e " })
        assertEquals("[A(v=1), B(v=2), C(v=3)]", abc.toString())
    }

    @Test
    fun minusKeyDropsOneElementAndKeepsTheRest() {
        assertEquals(CombinedContext(A(1), B(2)), abc.minusKey(C))
        assertEquals(CombinedContext(B(2), C(3)), abc.minusKey(A))
        assertEquals(B(2), CombinedContext(A(1), B(2)).minusKey(A))
        // abc holds no interceptor, so removing that key must return the very same instance.
        assertSame(abc, abc.minusKey(ContinuationInterceptor))
    }

    @Test
    fun plusReplacesTheSameKeyAndKeepsTheInterceptorLast() {
        assertSame(abc, abc + EmptyCoroutineContext)
        // Adding a key already present drops the old element and appends the new one, so A(1),
        // B(2) plus A(9) reads B then A(9).
        assertEquals("[B(v=2), A(v=9)]", (CombinedContext(A(1), B(2)) + A(9)).toString())
        // The interceptor is moved to the end, so B(2) lands between A(1) and I.
        assertEquals("[A(v=1), B(v=2), I]", (CombinedContext(A(1), I) + B(2)).toString())
        assertEquals("[A(v=5), I]", (CombinedContext(A(1), I) + A(5)).toString())
    }

    @Test
    fun equalityIgnoresOrderButNotSizeOrElements() {
        val ab = CombinedContext(A(1), B(2))
        assertEquals(ab, CombinedContext(B(2), A(1)))
        assertEquals(ab.hashCode(), CombinedContext(B(2), A(1)).hashCode())
        assertNotEquals(ab, CombinedContext(A(1), C(3)))
        assertNotEquals(ab, abc)
        assertNotEquals(abc, ab)
    }
}
