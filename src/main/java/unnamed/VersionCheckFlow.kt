/*
 * Asks the backend whether this app version must or should be updated, shows the matching dialog
 * and signals the callback. A required update shows its dialog and returns without calling the
 * callback. Otherwise the callback fires before any recommended prompt appears. The class exposes
 * the flow as a launchable suspend block.
 */
package unnamed

import android.util.Log
import com.example.mywebapplication.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend fun versionCheckFlow(activity: MainActivity, callback: UpdateCallback?) {
    val tag = activity.TAG
    try {
        val versionInfo = activity.getAppVersionInfo()
        val updatePolicy = coroutineScope { versionCheckRequest(versionInfo) }
        // An HTTP error status is handled like an empty body, so no dialog is shown and the
        // callback still fires.
        val updateInfo = if (updatePolicy.isSuccessful) updatePolicy.body() else null

        if (updateInfo != null && updateInfo.updateRequired) {
            Log.i(tag, "Required app update prompt shown")
            MainActivity.showRequiredUpdateDialog(activity, updateInfo)
            return
        }
        callback?.onUpdateCheckFinished()
        if (updateInfo != null && updateInfo.updateRecommended) {
            Log.i(tag, "Recommended app update prompt shown")
            MainActivity.showRecommendedUpdateDialog(activity, updateInfo)
        }
    } catch (e: Exception) {
        // Any failure, including reading the version info, still calls the callback, so the caller
        // is not left waiting.
        Log.w(tag, "App version check failed; continuing without blocking user", e)
        callback?.onUpdateCheckFinished()
    }
}

/**
 * The suspend block that MainActivity.runVersionCheck launches.
 */
class VersionCheckFlow(
    private val activity: MainActivity,
    private val callback: UpdateCallback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = versionCheckFlow(activity, callback)
}
