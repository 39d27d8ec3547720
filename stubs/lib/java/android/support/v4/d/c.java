/*
 * Stand-in for the support library's array helpers (package-private in android.support.v4.util,
 * so not reachable from here), under the name the first commit's android.support.v4.d.l (a
 * SparseArrayCompat) uses: the shared empty arrays, the array size to grow to, and a binary search
 * that gives ~(insertion point) for a missing key.
 */
package android.support.v4.d;

class c {

    static final int[] a = new int[0];
    static final Object[] c = new Object[0];

    // Sizes grow in powers of two, less a little room, as the support library's do.
    static int a(int need) {
        for (int i = 4; i < 32; i++) {
            if (need * 4 <= (1 << i) - 12) {
                return ((1 << i) - 12) / 4;
            }
        }
        return need;
    }

    static int a(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value) {
                lo = mid + 1;
            } else if (array[mid] > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
