/*
 * Stores a coroutine context of two or more elements as a left-nested chain: each node holds one
 * element plus everything added before it in left, and the innermost left is a single element.
 * Lookups walk from the newest node leftward, while fold visits the oldest element first. minusKey
 * and plus rebuild only what changes. plus also moves any continuation interceptor to the
 * outermost node.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(private val left: CoroutineContext, private val element: Element) : CoroutineContext,
    Serializable {
    /**
     * The accumulator starts empty, so the first element gets no leading separator and later ones
     * get ", ".
     */
    private object ToStringFolder : Function2<String, Element, String> {
        override fun invoke(acc: String, element: Element): String {
            return if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
    }

    /**
     * Checks this node's element first and then steps left. Once left is no longer a
     * CombinedContext, that remaining context answers the lookup itself, so the loop always ends.
     */
    override fun <E : Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    /**
     * Folding left first gives insertion order: for a chain A, B, C the result is
     * op(op(op(initial, A), B), C).
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * If this node holds the key, dropping it leaves exactly left. An unchanged left (same
     * reference) lets this node be reused. An emptied left collapses the result to the bare
     * element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Starts at 2 because the shortest chain holds its own element plus one on the left. Each
     * extra CombinedContext adds one, so CombinedContext(CombinedContext(A, B), C) gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * True only when the element stored under the same key is equal to the given one.
     */
    private fun contains(element: Element): Boolean = get(element.key) == element

    /**
     * Equal size plus every element of other found here gives equality regardless of nesting
     * order.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext &&
            other.size() == size() && other.containsAll(this)

    /**
     * Walks the other chain node by node. Its innermost left is cast to Element, relying on chains
     * always ending in a single element.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) cur = next else return contains(next as Element)
        }
    }

    /**
     * Sums element hashes down the chain, so the result does not depend on grouping.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * For elements A and B this yields "[A, B]".
     */
    override fun toString(): String = "[" + fold("", ToStringFolder) + "]"

    /**
     * Each incoming element replaces any existing element with the same key before it is appended.
     */
    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) this else
            context.fold<CoroutineContext>(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                // When removing the key leaves nothing, the new element stands alone.
                if (removed === EmptyCoroutineContext) element
                else {
                    // Keep the interceptor as the last element of the context
                    val interceptor =
                        removed[ContinuationInterceptor]
                    // With no interceptor present, the new element simply becomes the newest node.
                    if (interceptor == null) CombinedContext(
                        removed,
                        element
                    )
                    else {
                        // The interceptor is taken out and re-appended after the new element, so
                        // get finds it on its first step.
                        val left = removed.minusKey(ContinuationInterceptor)
                        when {
                            // If the interceptor was the only remaining element, the new element
                            // goes directly to its left.
                            left === EmptyCoroutineContext -> CombinedContext(
                                element,
                                interceptor
                            )
                            else -> CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
    }
}
