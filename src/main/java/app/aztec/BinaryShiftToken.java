/*
 * Emits a run of raw input bytes as one link in the token chain that State builds. write walks the
 * run once and inserts headers where State.advanceWith charges 18 bits. The escape code before
 * each header is always 31 in 5 bits.
 */
package app.aztec;

import app.util.bits.BitArray;

/**
 * Writes data[start .. start+length-1] as raw bytes behind 5-bit escape headers. start and length
 * are narrowed to short, so values above 32767 wrap.
 */
public final class BinaryShiftToken extends Token {
    public final short start;
    public final short length;

    public BinaryShiftToken(Token previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void write(BitArray bits, byte[] data) {
        // For example, a run of 70 bytes gets a header only at byte 0, because 70 is over 62,
        // followed by 70 bytes of 8 bits each.
        for (int i = 0; i < length; i++) {
            // runs longer than 62 bytes get one 16-bit length header, shorter ones a 5-bit header at byte 0 and byte 31
            if (i == 0 || (i == 31 && length <= 62)) {
                bits.addBits(31, 5);
                if (length > 62) {
                    // The 16-bit header stores length-31, e.g. 100 bytes write 69.
                    bits.addBits(length - 31, 16);
                } else {
                    // Length 40 writes 31 at byte 0 and 9 at byte 31.
                    bits.addBits(Math.min(i == 0 ? length : length - 31, 31), 5);
                }
            }
            bits.addBits(data[start + i], 8);
        }
    }

    @Override
    public final String toString() {
        // Prints the inclusive range of input indexes; for example, start 4 and length 3 print
        // <4::6>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
