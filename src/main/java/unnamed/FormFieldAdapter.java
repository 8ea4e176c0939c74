/*
 * Writes one named form field: a non-null value is converted with toString() and added to the
 * RequestAssembler under the fixed name, while null values are skipped.
 */
package unnamed;

public final class FormFieldAdapter extends ParameterWriter {
	public final StringValueConverter converter = StringValueConverter.INSTANCE;

	public final String name;

	public FormFieldAdapter(String name) {
		if (name == null) {
			throw new NullPointerException("name == null");
		}
		this.name = name;
	}

	@Override
	public final void writeField(RequestAssembler builder, Object value) {
		if (value != null) {
			String text = value.toString();
			if (text != null) {
				builder.addField(this.name, text);
			}
		}
	}
}
