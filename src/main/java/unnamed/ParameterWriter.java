/*
 * Subclasses decide how a value becomes form fields of the given RequestAssembler.
 */
package unnamed;

/**
 * Writes one request parameter's value into the request being assembled.
 */
public abstract class ParameterWriter {
	public abstract void writeField(RequestAssembler builder, Object value);
}
