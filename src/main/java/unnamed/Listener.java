/*
 * Start and stop callbacks, where NO_OP implements both as empty methods.
 */
package unnamed;

public interface Listener {

  Listener NO_OP = new Listener() {

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
  };

  void onStart();

  void onStop();
}
