/*
 * Single-method callback that delivers a ResultData, so a lambda can implement it.
 */
package unnamed;

public interface ResultListener {

    void onResult(ResultData result);

}
