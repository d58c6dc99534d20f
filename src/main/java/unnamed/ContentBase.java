/*
 * Abstract base that exposes a context and setters for the active and open states, with three
 * nested types: a listener told of open-state changes, a deprecated callback, and margin layout
 * params that carry a gravity.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class ContentBase
{
    public abstract Context getContext();

    public abstract void setActive(boolean active);

    public abstract void setOpen(boolean open);

    public interface Listener
    {

        void onStateChanged(boolean open);

    }

    @Deprecated
    public abstract static class Callback
    {

        public abstract void onAction();

    }

    /**
     * The gravity default depends on the constructor used to build the params.
     */
    public static class GravityLayoutParams extends ViewGroup.MarginLayoutParams
    {
        public int gravity = 0;

        public GravityLayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            // Gravity comes from index 0 of the styled attributes, or 0 when it is absent; the
            // TypedArray must not be used after recycle.
            TypedArray a = c.obtainStyledAttributes(attrs, LayoutStyleables.gravityAttrs);
            gravity = a.getInt(0 /* gravity */, 0);
            a.recycle();
        }

        public GravityLayoutParams(int width, int height)
        {
            super(width, height);
            // Params built in code default to vertically centred at the start edge, while params
            // from XML without a gravity get 0.
            this.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        public GravityLayoutParams(GravityLayoutParams source)
        {
            super(source);
            this.gravity = source.gravity;
        }

        public GravityLayoutParams(ViewGroup.LayoutParams source)
        {
            // Plain ViewGroup params carry no gravity, so the field keeps its initial value of 0.
            super(source);
        }

    }

}
