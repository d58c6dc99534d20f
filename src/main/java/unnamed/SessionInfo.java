/*
 * Credentials groups a user id, session id, token and an expiry held as a boxed Long that can be
 * null.
 */
package unnamed;

public class SessionInfo
{
	public SessionInfo(SessionInfo.Credentials credentials, SessionInfoAccess access)
	{
		
	}
	
	public static class Credentials
	{
		public String userId;
		public String sessionId;
		public String token;
		public Long expiresAt;
	}
}
