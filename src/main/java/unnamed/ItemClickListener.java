/*
 * Callback for a click on an element, given the clicked view, the element and an int; the nested
 * class ignores every click.
 */
package unnamed;

import android.view.View;

public abstract interface ItemClickListener<E>
{
  public static class NoOpItemClickListener<E>
    implements ItemClickListener<E>
  {
    public void onItemClick(View paramView, E paramE, int paramInt) {}
  }
  
  public abstract void onItemClick(View paramView, E paramE, int paramInt);
}
