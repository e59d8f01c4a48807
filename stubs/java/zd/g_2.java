/*
 * Stand-in for the Kotlin runtime's Intrinsics under its obfuscated name: f = checkNotNullParameter,
 * c = checkNotNull, h = compare, a = areEqual.
 */
package zd;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static int h(int a, int b) {
        return Intrinsics.compare(a, b);
    }

    public static boolean a(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
