/*
 * Immutable pair of a version name and a numeric version code, held as a long.
 */
package unnamed;

public final class VersionInfo {
	public final long versionCode;
	public final String versionName;

	public VersionInfo(long versionCode, String versionName) {
		this.versionCode = versionCode;
		this.versionName = versionName;
	}
}
