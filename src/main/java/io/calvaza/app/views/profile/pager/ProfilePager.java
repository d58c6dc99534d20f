/*
 * A ViewPager subclass that is inflated from XML and passes the context and attributes straight to
 * ViewPager without adding behaviour.
 */
package io.calvaza.app.views.profile.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ProfilePager extends ViewPager {

    //region Constructors

    public ProfilePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //endregion
}
