/*
 * PackageInfoFlags with no bits set, for the PackageManager overloads that take that type.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageFlags {
	private PackageFlags() {
	}

	public static PackageManager.PackageInfoFlags noFlags() {
		return PackageManager.PackageInfoFlags.of(0);
	}
}
