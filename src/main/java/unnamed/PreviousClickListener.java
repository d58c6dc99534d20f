/*
 * Handles clicks by showing the item one position before the list's last visible position.
 */
package unnamed;

public class PreviousClickListener implements android.view.View.OnClickListener {
  public final CalendarHost presenter;
  public final ItemProvider items;
  
  public PreviousClickListener(CalendarHost presenter, ItemProvider items) {
    this.presenter = presenter;
    this.items = items;
  }
  
  @Override
  public void onClick(android.view.View v) {
    int pos = presenter.getListLayout().lastVisiblePosition();
    // With last visible position 5, item 4 is shown. At position 0 nothing happens.
    if (pos-1 >= 0)
      presenter.showItem(items.getItem(pos - 1));
  }
}
