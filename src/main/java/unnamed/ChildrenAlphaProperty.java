/*
 * Animatable property that fades every child of a ViewGroup together. The current value is kept as
 * a view tag, so reads work without inspecting any child.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
            new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float p = (Float) object.getTag(R.id.children_alpha);
        // A group that was never set reads as fully opaque, 1.
        return p == null ? 1f : p;
    }

    @Override
    public void set(ViewGroup object, Float value) {
        float alpha = value;
        // The tag is written before the loop, so get returns the new value even for a group with
        // no children. For example, setting 0.5 on a group with three children gives each child
        // alpha 0.5, and later reads return 0.5.
        object.setTag(R.id.children_alpha, alpha);
        int childCount = object.getChildCount();
        for (int i = 0; i < childCount; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
