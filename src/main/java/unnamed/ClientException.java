/*
 * Exception type extending BarcodeException whose four constructors pass their arguments straight
 * to the matching superclass constructor.
 */
package unnamed;

public class ClientException extends BarcodeException {
	public ClientException() {
	}

	public ClientException(String detailMessage) {
		super(detailMessage);
	}

	public ClientException(String detailMessage, Throwable reason) {
		super(detailMessage, reason);
	}

	public ClientException(Throwable reason) {
		super(reason);
	}
}
