/*
 * Contract for anything that supplies a token string on demand.
 */
package unnamed;

public interface TokenProvider {
    public String getToken();
}
