/*
 * Stand-in for Firebase Auth's token refresher under its obfuscated name (none runs here).
 */
package p7;

public final class c0_2 {
    public l_2 a;
}
