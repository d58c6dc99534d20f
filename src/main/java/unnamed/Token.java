/*
 * An immutable holder for a single string token, set once in the constructor.
 */
package unnamed;

public class Token {

    public final String token;

    public Token(final String token) {
        this.token = token;
    }

}
