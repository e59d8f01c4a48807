/*
 * Orders States so the one with the fewest bits comes first; the sign of the difference of the two
 * bit counts gives the order.
 */
package app.aztec;

import java.util.Comparator;

/**
 * Sorts State objects by ascending bits. Any other type throws ClassCastException.
 */
public final class BitCountComparator implements Comparator {

    @Override
    public final int compare(Object p1, Object p2) {
        State a = (State) p1;
        State b = (State) p2;
        return (a.bits - b.bits);
    }
}
