/*
 * Models one candidate in a search for the shortest encoding. Each State is immutable, and every
 * step returns a new one whose previous points at the grown token chain, so candidates can share
 * earlier tokens. advanceWith grows a pending raw run, withLiteralRun closes the run into a
 * BinaryShiftToken, and withSymbol and withDistance emit codes, switching type when needed.
 * isCheaperThan lets a caller drop a candidate that another one matches at equal or lower cost.
 * All switch costs come from the bit length in the high 16 bits of HighLevelEncoder.CODES.
 */
package app.aztec;

/**
 * One state of the cost search. bits is the cost so far, bytes counts literal bytes not yet closed
 * into a BinaryShiftToken, type indexes HighLevelEncoder, and previous is the tail of the op chain.
 */
public final class State {
    /**
     * This is the starting node: only Token.ROOT behind it, type 0, nothing pending and zero cost.
     */
    public static final State EMPTY = new State(Token.ROOT, 0, 0, 0);
    public final int bits;
    public final int bytes;
    public final Token previous;
    public final int type;

    public State(Token previous, int type, int bytes, int bits) {
        this.previous = previous;
        this.type = type;
        this.bytes = bytes;
        this.bits = bits;
    }

    /**
     * The pending run ends just before currentIndex, so it starts at currentIndex - bytes. With no
     * pending bytes the node is returned unchanged.
     */
    public final State withLiteralRun(int currentIndex) {
        if (this.bytes == 0) {
            return this;
        }
        // bits is unchanged because advanceWith already charged every byte and header while the
        // run grew. For example, 5 pending bytes at currentIndex 20 become a token over 15..19,
        // and the new node has bytes 0.
        return new State(new BinaryShiftToken(this.previous, currentIndex - this.bytes, this.bytes), this.type, 0, this.bits);
    }

    /**
     * Adds the byte at currentIndex to the pending literal run.
     */
    public final State advanceWith(int currentIndex) {
        Token newPrevious = this.previous;
        int newType = this.type;
        int newBits = this.bits;
        // Types 2 and 4 cannot hold literals, so switch to type 0 first. CODES entries pack the
        // bit length in the high 16 bits and the code in the low 16.
        if (newType == 2 || newType == 4) {
            // CODES[type][0] is the entry for moving to type 0; its length is added to the cost
            // and its low 16 bits are the code written.
            int transitionCost = HighLevelEncoder.CODES[newType][0];
            int costBits = transitionCost >> 16;
            newPrevious = new SimpleToken(this.previous, transitionCost & 65535, costBits);
            newType = 0;
            newBits += costBits;
        }
        int byteCount = this.bytes;
        // Starting from bytes 0: the 1st byte costs 18, bytes 2 to 31 cost 8 each, the 32nd costs
        // 18, bytes 33 to 62 cost 8, the 63rd costs 9, and later bytes cost 8. So 62 bytes cost
        // 516 bits and 63 bytes cost 525.
        int repeatBits = 8;
        // A header-starting byte costs 5+5 header bits plus 8. At 62 bytes the two 10-bit headers
        // give way to one 5+16 header, one bit more.
        if (byteCount == 0 || byteCount == 31) {
            repeatBits = 18;
        } else if (byteCount == 62) {
            repeatBits = 9;
        }
        State repeated = new State(newPrevious, newType, byteCount + 1, newBits + repeatBits);
        // the byte run is closed once it reaches its maximum length
        return byteCount + 1 == 2078 ? repeated.withLiteralRun(currentIndex + 1) : repeated;
    }

    /**
     * Switches to symbol's type if needed and emits value in 4 bits for type 2, else 5. The new
     * node has no pending bytes.
     */
    public final State withSymbol(int symbol, int value) {
        int newBits = this.bits;
        Token newPrevious = this.previous;
        int currentType = this.type;
        if (symbol != currentType) {
            int transitionCost = HighLevelEncoder.CODES[currentType][symbol];
            int costBits = transitionCost >> 16;
            newPrevious = new SimpleToken(newPrevious, transitionCost & 65535, costBits);
            newBits += costBits;
        }
        // For example, going from type 0 to symbol 2 costs the CODES[0][2] length plus 4 bits.
        int valueBits = symbol == 2 ? 4 : 5;
        // bytes is set to 0 here and no BinaryShiftToken is written, so any pending run has to be
        // closed with withLiteralRun before this call.
        return new State(new SimpleToken(newPrevious, value, valueBits), symbol, 0, newBits + valueBits);
    }

    /**
     * Stays in the current type: a 4- or 5-bit code from VALUES, then a 5-bit value.
     */
    public final State withDistance(int symbol, int value) {
        int symbolBits;
        int currentType = this.type;
        // The value after the code is always 5 bits, whatever the type; in type 2 one step costs 4
        // + 5 = 9 bits.
        if (currentType == 2) {
            symbolBits = 4;
        } else {
            symbolBits = 5;
        }
        return new State(new SimpleToken(new SimpleToken(this.previous, HighLevelEncoder.VALUES[currentType][symbol], symbolBits), value, 5), currentType, 0, this.bits + symbolBits + 5);
    }

    /**
     * Counts this node's cost plus the switch into other's type. 10 bits are added for a header
     * when other has pending bytes and this has none or more. Ties count as cheaper.
     */
    public final boolean isCheaperThan(State other) {
        // Example: this has 100 bits and no pending bytes, other has 105 bits and 3 pending bytes,
        // and the switch costs 5. That gives 100 + 5 + 10 = 115, which is more than 105, so this
        // is not cheaper.
        int newBits = this.bits + (HighLevelEncoder.CODES[this.type][other.type] >> 16);
        if (other.bytes > 0 && (this.bytes == 0 || this.bytes > other.bytes)) {
            newBits += 10;
        }
        return newBits <= other.bits;
    }

    @Override
    public final String toString() {
        // NAMES is indexed by type, so type must be a valid index there.
        return String.format("%s bits=%d bytes=%d", HighLevelEncoder.NAMES[this.type], this.bits, this.bytes);
    }
}
