package unnamed;

public class Token {

    public Token(final String token) { }

}
