/*
 * Command that, on its expand action, sets the held app bar's expanded state to the value fixed at
 * construction and always returns true.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarExpandListener implements ViewCommand {
	
	public final AppBarLayout appBarLayout;
	public final boolean expanded;

	public AppBarExpandListener(AppBarLayout.BaseBehavior behavior, AppBarLayout appBarLayout, boolean expanded) {
		this.appBarLayout = appBarLayout;
		this.expanded = expanded;
	}

	@Override
	public boolean onExpandAction(View view, ViewCommand.CommandArguments action) {
		appBarLayout.setExpanded(this.expanded);
		return true;
	}
}
