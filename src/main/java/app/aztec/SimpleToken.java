/*
 * Holds one fixed code for the token chain: a value and its width in bits. State creates these for
 * type switches and for symbol and value codes.
 */
package app.aztec;

import app.util.bits.BitArray;

public final class SimpleToken extends Token {
    public final short bitCount;
    public final short value;

    public SimpleToken(Token previous, int value, int bitCount) {
        super(previous);
        // Both arguments are narrowed to short. write emits the value in bitCount bits.
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void write(BitArray bits, byte[] data) {
        // data is not read; the output depends only on the two stored fields.
        bits.addBits(this.value, this.bitCount);
    }

    @Override
    public final String toString() {
        // Shows exactly bitCount binary digits with leading zeros. The extra top bit is set and
        // then cut off by substring(1), e.g. value 5, bitCount 4 gives 0101.
        int extendedValue = (1 << this.bitCount) | (this.value & ((1 << this.bitCount) - 1));
        return "<" + Integer.toBinaryString(extendedValue | (1 << this.bitCount)).substring(1) + ">";
    }
}
