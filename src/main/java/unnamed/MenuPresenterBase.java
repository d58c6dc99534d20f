/*
 * Holds state shared by MenuPresenter implementations: a context with its LayoutInflater, the ids
 * of the menu and item layouts, the bound MenuBuilder, the MenuView and the callback. It stores
 * whatever setCallback receives and declines expanding or collapsing item action views by
 * returning false. Subclasses supply the remaining MenuPresenter methods.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import android.content.Context;
import android.view.LayoutInflater;

/**
 * base class for menu presenters.
 *
 */
public abstract class MenuPresenterBase implements MenuPresenter {

    public Context context;
    public Context appContext;
    public LayoutInflater inflater;

    public MenuBuilder menu;
    public int menuLayout;
    public int itemLayout;
    public MenuPresenter.Callback callback;

    public MenuView menuView;

    public MenuPresenterBase(Context context, int menuLayout, int itemLayout) {
        this.context = context;
        // The inflater is created once, from the context passed to the constructor.
        this.inflater = LayoutInflater.from(context);
        this.menuLayout = menuLayout;
        this.itemLayout = itemLayout;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl menuItem) {
        // Returning false tells the menu that this presenter did not handle the action view.
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl menuItem) {
        return false;
    }
}
