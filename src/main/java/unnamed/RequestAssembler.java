/*
 * Fields go, in call order, into one FormBody.Builder, from which the caller builds the body.
 */
package unnamed;

import okhttp3.FormBody;

/**
 * Assembles a request's form body.
 */
public final class RequestAssembler {
	public final FormBody.Builder form = new FormBody.Builder();

	public void addField(String name, String value) {
		form.add(name, value);
	}
}
