/*
 * Stand-in for Play services' Preconditions under its obfuscated name: e = checkNotEmpty.
 */
package f4;

public final class n {
    public static String e(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
