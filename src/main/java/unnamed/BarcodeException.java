/*
 * Unchecked exception whose four constructors pass any message and cause unchanged to
 * RuntimeException.
 */
package unnamed;

public class BarcodeException extends RuntimeException {

	public BarcodeException() {
	}

	public BarcodeException(String message) {
		super(message);
	}

	public BarcodeException(String message, Throwable cause) {
		super(message, cause);
	}

	public BarcodeException(Throwable cause) {
		super(cause);
	}
}
