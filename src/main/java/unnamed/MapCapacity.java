/*
 * Examples: n = 6 gives (int)(6 / 0.75 + 1) = 9; n = 2 gives 3; an n of 2^30 or more gives
 * Integer.MAX_VALUE.
 */
package unnamed;

public final class MapCapacity {
	private MapCapacity() {
	}

	// The HashMap capacity that holds n entries without a resize at the default load factor.
	public static int forSize(int n) {
		if (n < 3) {
			return n + 1;
		}
		return n < (1 << 30) ? (int) (n / 0.75f + 1.0f) : Integer.MAX_VALUE;
	}
}
