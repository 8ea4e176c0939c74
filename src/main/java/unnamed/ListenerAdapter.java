package unnamed;

/**
 * Hands a successful token task's result to the token handler. The int names the kind of
 * listener; the token handler (4) is the one the app uses.
 */
public final class ListenerAdapter {
	public final TokenSuccessHandler handler;

	public ListenerAdapter(int kind, TokenSuccessHandler handler) {
		this.handler = handler;
	}

	public void onSuccess(Object result) {
		handler.onToken((String) result);
	}
}
