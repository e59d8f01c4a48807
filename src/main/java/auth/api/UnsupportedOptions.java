/*
 * Options type for SignInClientBuilder, implementing d4.a_2.c_2, with no fields.
 */
package auth.api;

public final class UnsupportedOptions implements d4.a_2.c_2 {
    public final int hashCode() {
        throw null;
    }

    public final boolean equals(Object obj) {
        throw null;
    }
}
