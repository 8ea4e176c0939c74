/*
 * A Retrofit converter that turns any value into its toString text; the shared INSTANCE holds no
 * state.
 */
package unnamed;

import retrofit2.Converter;

public final class StringValueConverter implements Converter<Object, String> {
	public static final StringValueConverter INSTANCE = new StringValueConverter();

	@Override
	public String convert(Object value) {
		return value.toString();
	}
}
