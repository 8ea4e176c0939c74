/*
 * EdgeToEdgeImpl.setUp picks one colour per bar through color: true gives darkScrim, false gives
 * lightScrim.
 */
package unnamed;

/**
 * A system bar's colour in light and in dark mode.
 */
public final class BarStyle {
	public final int lightScrim;
	public final int darkScrim;
	public final DarkModeDetector detector;

	public BarStyle(int lightScrim, int darkScrim, DarkModeDetector detector) {
		this.lightScrim = lightScrim;
		this.darkScrim = darkScrim;
		this.detector = detector;
	}

	public int color(boolean dark) {
		return dark ? darkScrim : lightScrim;
	}
}
