/*
 * Singleton options object with no state. Its hash is fixed, and equals checks identity, then
 * type, then a chain of m_2.a calls on null pairs.
 */
package auth.api;

import f4.m_2;

import java.util.Arrays;

public final class EmptyOptions implements d4.a_2.c_2 {
    /**
     * Sharing one instance is possible because the class has no fields.
     */
    public static final EmptyOptions INSTANCE = new EmptyOptions();

    // Hash of the default values of all option fields.
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null also fails this test, because instanceof is false for null.
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        return m_2.a((Object) null, (Object) null) && m_2.a((Object) null, (Object) null) && m_2.a((Object) null, (Object) null) && m_2.a((Object) null, (Object) null) && m_2.a((Object) null, (Object) null);
    }
}
