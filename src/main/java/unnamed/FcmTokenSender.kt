/*
 * Posts a user's messaging token to the backend and logs the outcome. The class wraps the private
 * suspend function as a block that a launcher can run, and the scope it receives goes unused.
 */
package unnamed

import android.util.Log
import com.example.mywebapplication.MainActivity
import com.example.mywebapplication.network.FcmRequest
import com.example.mywebapplication.network.NetworkObject
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

private suspend fun fcmTokenSender(
    authHeader: String,
    userId: String,
    token: String,
    activity: MainActivity
) {
    val tag = activity.TAG
    try {
        val request = FcmRequest(userId, token)
        // The header is passed through unchanged. A non-2xx status does not throw here, so it is
        // logged using the status code.
        val response: Response<Void> = NetworkObject.getService().logFcm(authHeader, request)
        if (response.isSuccessful) Log.d(tag, "FCM token sent successfully")
        else Log.e(tag, "Failed to send FCM token: HTTP " + response.code())
    } catch (e: Exception) {
        // Exceptions from building or sending the request are logged and not rethrown to the
        // launching coroutine.
        Log.e(tag, "Failed to send FCM token", e)
    }
}

/**
 * The suspend block that TokenSuccessHandler launches.
 */
class FcmTokenSender(
    private val authHeader: String,
    private val userId: String,
    private val token: String,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fcmTokenSender(authHeader, userId, token, activity)
}
