/*
 * Int helpers whose zero cases throw NullPointerException, plus a prefix copy of a fixed 1 to 16
 * sequence.
 */
package app.callback;

public final class ArrayHelper {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    public static void requireNonZero(int value) {
        if (value == 0) {
            throw null;
        }
    }

    public static int toZeroBased(int value) {
        if (value != 0) {
            return value - 1;
        }
        throw null;
    }

    public static int[] copyPrefix(int size) {
        int[] iArr = new int[size];
        // copyPrefix(3) yields {1, 2, 3}; sizes above 16 throw.
        System.arraycopy(sequence, 0, iArr, 0, size);
        return iArr;
    }
}
