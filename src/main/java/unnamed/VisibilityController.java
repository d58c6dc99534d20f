package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The views that registered themselves under an alias from their layout (UiView), by alias. Views
 * are held weakly, so a registered view does not keep its screen alive.
 */
public class VisibilityController {

    public final Map<String, List<WeakReference<View>>> views = new HashMap<>();

    public void attach(View view, String alias) {
        List<WeakReference<View>> list = views.get(alias);
        if (list == null) {
            list = new ArrayList<>();
            views.put(alias, list);
        }
        list.add(new WeakReference<>(view));
    }
}
