/*
 * Unboxes the Boolean passed to call and forwards it to the host view's onStateChanged with true
 * as the second argument, casting the view to PresenterViewImpl.
 */
package unnamed;

import rx.functions.Action1;

public class BooleanResultAction implements Action1 {

  public final ViewPresenter host;

  public BooleanResultAction(ViewPresenter host) {
    this.host = host;
  }

  @Override
  public void call(Object o) {
    Boolean featured = (Boolean) o;
    PresenterView view = host.view;
    ((PresenterViewImpl) view).onStateChanged(featured, true);
  }
}
