// Stand-in for Kotlin's null-check helpers (the library class under a short name). Each call is
// handed on to kotlin.jvm.internal.Intrinsics.
package p2;

import kotlin.jvm.internal.Intrinsics;

public final class f0_2 {
    private f0_2() {
    }

    /** A parameter that must not be null. */
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** An expression that must not be null. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws the error of a lateinit property read before it was set. */
    public static void l(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
