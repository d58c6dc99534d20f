/*
 * A single boolean query, isLoggedIn, for implementations to answer.
 */
package unnamed;

public interface LoggedInCheck {

    boolean isLoggedIn();
}
