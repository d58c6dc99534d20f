/*
 * Its constructor writes fixed values into three members of the given SwipeDismissBehavior and
 * keeps no reference to it.
 */
package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissConfigurer {
    public SwipeDismissConfigurer(SwipeDismissBehavior<?> behavior) {
        behavior.e = SwipeDismissBehavior.C(0f, 0.1f, 1f);
        behavior.f = SwipeDismissBehavior.C(0f, 0.6f, 1f);
        behavior.c = 0;
    }
}
