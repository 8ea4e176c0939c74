/*
 * The task result is cast to String, so it must be the token string or null.
 */
package unnamed;

/**
 * Hands a successful token task's result to the token handler.
 */
public final class ListenerAdapter {
	public final TokenSuccessHandler handler;

	public ListenerAdapter(TokenSuccessHandler handler) {
		this.handler = handler;
	}

	public void onSuccess(Object result) {
		handler.onToken((String) result);
	}
}
