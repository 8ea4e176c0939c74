/*
 * ARGB colour ints, where the high byte of each is its alpha.
 */
package unnamed;

/**
 * The navigation bar's translucent scrims: light white, dark grey.
 */
public final class ScrimColors {
	public static final int lightScrim = 0xE6FFFFFF;
	public static final int darkScrim = 0x801B1B1B;

	private ScrimColors() {
	}
}
