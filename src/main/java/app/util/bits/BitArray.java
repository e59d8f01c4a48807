/*
 * Growable sequence of bits packed 32 to an int. Bit i lives in words[i / 32] at position i & 31,
 * with the low bit first. Appending grows the array as needed, and size counts only the bits added
 * so far.
 */
package app.util.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
  public int[] words;
  public int size;

  public BitArray() {
    this.size = 0;
    this.words = new int[1];
  }

  /**
   * Keeps the given array itself, not a copy, and trusts size to fit within it.
   */
  public BitArray(int[] words, int size) {
    this.words = words;
    this.size = size;
  }

  // Grows the backing array so that it holds at least numBits bits
  public final void ensureCapacity(int numBits) {
    if (numBits > this.words.length << 5) {
      // Grows to exactly the words needed, not by doubling: numBits 33 gives (33 + 31) / 32 = 2
      // words. Words not copied over start at zero.
      int[] newWords = new int[(numBits + 31) / 32];
      System.arraycopy(this.words, 0, newWords, 0, this.words.length);
      this.words = newWords;
    }

  }

  public final void addBit(boolean bit) {
    this.ensureCapacity(this.size + 1);
    if (bit) {
      int[] bits = this.words;
      int index = this.size / 32;
      bits[index] |= 1 << (this.size & 31);
    }

    ++this.size;
  }

  /**
   * Appends the lowest numBits bits of value, most significant first. addBits(5, 3) appends 1, 0,
   * 1. With numBits 0 nothing is added.
   */
  public final void addBits(int value, int numBits) {
    if (numBits >= 0 && numBits <= 32) {
      this.ensureCapacity(this.size + numBits);
      --numBits;

      for(; numBits >= 0; --numBits) {
        this.addBit((value >> numBits & 1) == 1);
      }

    } else {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
  }

  @Override
  public final Object clone() {
    return new BitArray((int[])this.words.clone(), this.size);
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof BitArray)) {
      return false;
    } else {
      BitArray that = (BitArray)other;
      // Compares the whole backing arrays, including any words past size.
      return this.size == that.size && Arrays.equals(this.words, that.words);
    }
  }

  public final boolean getBit(int index) {
    // Does not check index against size. Any index inside the backing array is read, and one
    // beyond it throws ArrayIndexOutOfBoundsException.
    return (this.words[index / 32] & 1 << (index & 31)) != 0;
  }

  @Override
  public final int hashCode() {
    return 31 * this.size + Arrays.hashCode(this.words);
  }

  @Override
  public final String toString() {
    // Capacity covers one symbol per bit plus one space per eight bits. Ten bits with only bit 0
    // set give " X....... ..".
    StringBuilder builder = new StringBuilder(this.size / 8 + this.size + 1);

    for(int i = 0; i < this.size; ++i) {
      // A space starts every group of eight bits
      if ((i & 7) == 0) {
        builder.append(' ');
      }

      char symbol;
      if (this.getBit(i)) {
        symbol = 'X';
      } else {
        symbol = '.';
      }

      builder.append(symbol);
    }

    return builder.toString();
  }
}
