/*
 * Authenticator that answers only proxy challenges, using a user and password that must both be
 * non-empty at construction.
 */
package unnamed;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {

	public final String user;
	public final String password;

	public ProxyAuthenticator(String user, String password) {
		Strings.checkNotEmpty(user, "user is required");
		this.user = user;

		Strings.checkNotEmpty(password, "password is required");
		this.password = password;
	}

	@Override
	public PasswordAuthentication getPasswordAuthentication() {
		// Server challenges get null, so no credentials are offered for them.
		if (getRequestorType() == Authenticator.RequestorType.PROXY) {
			return new PasswordAuthentication(user, password.toCharArray());
		} else {
			return null;
		}
	}
}
