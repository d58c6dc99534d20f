/*
 * Drawer footer link list whose links come from the favorites stream, gathered by toList into one
 * list emission. A link click first runs the base class behaviour and then closes the start-side
 * drawer, but only if drawerLayout has been assigned. If drawerLayout is left null, clicks close
 * nothing.
 */
package io.calvaza.app.views.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import rx.Observable;

import unnamed.ComponentHolder;
import unnamed.FilteredDataSource;
import unnamed.LinkListView;
import unnamed.LinkMenuItem;

public class MenuFooterView extends LinkListView {
    public DrawerLayout drawerLayout;

    public MenuFooterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public Observable<List<LinkMenuItem>> getLinksSource() {
        return ((FilteredDataSource) ComponentHolder.getComponent()).delegate.observeFavorites()
                .toList();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
