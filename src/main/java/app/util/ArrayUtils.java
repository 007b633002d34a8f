/*
 * Shared empty arrays plus two binary searches over the first size elements of an ascending int or
 * long array, both using the same found-or-complement result.
 */
package app.util;

import java.util.Objects;

public abstract class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[]    EMPTY_INTS    = new int[0];

    // returns the index of value, or the bitwise complement of its insertion point
    public static final int binarySearchInts(int size, int value, int[] array) {
        Objects.requireNonNull(array, "array");
        int low  = 0;
        int high = size - 1;

        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift keeps
            // the midpoint right even if the sum overflows int.
            int mid = low + high >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                low = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }

                high = mid - 1;
            }
        }

        // Example: searching for 6 in {2, 5, 9} ends with low 2 and returns ~2 = -3; size 0
        // returns -1; with duplicates, any matching index may be returned.
        return ~low;
    }

    public static final int binarySearchLongs(long[] array, int size, long value) {
        Objects.requireNonNull(array, "array");
        int low  = 0;
        int high = size - 1;

        while (low <= high) {
            int mid = low + high >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                low = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }

                high = mid - 1;
            }
        }

        return ~low;
    }
}
