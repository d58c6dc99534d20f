/*
 * Extends an audio player view with a style name taken from XML and an extra button. The style
 * name is applied through the app styler. A click on the player_settings button opens the system
 * accessibility settings, and every other click goes to the player's own handler.
 */
package io.calvaza.app.views.media.audio;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import io.calvaza.app.R;

import unnamed.AppContext;
import unnamed.AudioPlayerView;
import unnamed.ThemeAttributes;

/**
 * Player view styled by a name given in the view's xml, with a button opening the accessibility
 * settings.
 */
public class UiPlayerView extends AudioPlayerView {

    public UiPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Index 0 of ANIMATION_ATTRS holds the style name; without it no styling is applied.
        final TypedArray a = context.obtainStyledAttributes(attributeSet, ThemeAttributes.ANIMATION_ATTRS, 0, 0);
        String name = a.getString(0);
        if (name!=null) {
            AppContext.styler.apply(this, name);
        }
        a.recycle();

        // settings button
        final View settingsBtn = findViewById(R.id.player_settings);
        // The lookup only finds the button if it exists once the superclass constructor has run;
        // if it doesn't, no listener is set.
        if (settingsBtn != null) {
            settingsBtn.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_settings) {
            v.getContext().startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } else {

            // Any other view's clicks keep the player's default behaviour.
            super.onClick(v);
        }
    }

}
