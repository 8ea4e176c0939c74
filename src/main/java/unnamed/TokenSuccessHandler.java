/*
 * Holds the credentials captured when the fetch started. Each token received launches an
 * FcmTokenSender coroutine in the activity's lifecycle scope, carrying the auth token, user id,
 * token and activity.
 */
package unnamed;

import com.example.mywebapplication.MainActivity;

/**
 * Sends the FCM token, with the user's id and auth token, from the activity's lifecycle scope.
 */
public final class TokenSuccessHandler {
	public final MainActivity activity;
	public final String authToken;
	public final String userId;

	public TokenSuccessHandler(MainActivity activity, String authToken, String userId) {
		this.activity = activity;
		this.authToken = authToken;
		this.userId = userId;
	}

	public void onToken(String token) {
		CoroutineBuilders.launch(KotlinSupport.lifecycleScope(activity), new FcmTokenSender(authToken, userId, token, activity));
	}
}
