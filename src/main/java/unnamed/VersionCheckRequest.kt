/*
 * Sends the fixed platform "android" with this build's version name and code to the version check
 * endpoint, and returns the raw Retrofit response for the caller to inspect.
 */
package unnamed

import com.example.mywebapplication.network.AppVersionCheckResponse
import com.example.mywebapplication.network.NetworkObject
import retrofit2.Response

internal suspend fun versionCheckRequest(versionInfo: VersionInfo): Response<AppVersionCheckResponse> {
    return NetworkObject.getService().checkAppVersion(
        "android",
        versionInfo.versionName,
        versionInfo.versionCode
    )
}
