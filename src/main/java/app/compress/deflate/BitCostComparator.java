package app.compress.deflate;

import java.util.Comparator;

/**
 * Sorts DeflateNode objects by ascending bits. Any other type throws ClassCastException.
 */
public final class BitCostComparator implements Comparator {

    @Override
    public final int compare(Object p1, Object p2) {
        DeflateNode a = (DeflateNode) p1;
        DeflateNode b = (DeflateNode) p2;
        return (a.bits - b.bits);
    }
}
