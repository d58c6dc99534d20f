/*
 * Full-screen reader for text passed in an intent extra, with controls to enlarge or shrink the
 * font, swap the text and background colors, and read the text aloud. onCreate resolves both
 * colors from configuration, binds four buttons to onClick, and starts a TextToSpeech engine. The
 * engine's onInit sets its language from the locale provider. Font and color changes are animated
 * over 300 ms with ValueAnimator, and the inverted flag records which color pair is showing.
 * onDestroy stops and shuts down the engine.
 */
package io.calvaza.app.activities;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import io.calvaza.app.R;

import java.util.Locale;

import unnamed.AppContext;
import unnamed.AppEnvironment;
import unnamed.ColorUpdateListener;
import unnamed.CommonUtils;
import unnamed.ComponentHolder;
import unnamed.HeaderConfig;
import unnamed.IntentUtils;
import unnamed.PreferenceLocaleProvider;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.TextStyle;

@OrientationLocker.OrientationRule
public class ReaderActivity extends NavigationActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Converts the pixel sizes returned by getTextSize into the sp units that setTextSize(float)
     * expects.
     */
    public static final float     scaledDensity = AppEnvironment.getAppResources().getDisplayMetrics().scaledDensity;
    /**
     * Pixel amount added or removed per size-button press.
     */
    public static final float     fontStep      = CommonUtils.dpToPx(4);

    public int                    backgroundColor;
    public View                   contentPanel;
    public View                   decreaseButton;
    public View                   increaseButton;
    /**
     * false means textColor on backgroundColor; each toggle flips it before choosing the animation
     * endpoints.
     */
    public boolean                inverted      = false;
    public View                   speakButton;
    public int                    textColor;
    public TextView               textView;
    public TextToSpeech           tts;
    public View                   toggleColorsButton;

    @Override
    public MenuController createLayoutConfig() {
        final HeaderConfig.Builder builder = new HeaderConfig.Builder();

        builder.setBackgroundColor("template.mobile2.reader.header.background.color");
        builder.setBackgroundImage("template.mobile2.reader.header.background.image");

        builder.setLeftButton(
            "template.mobile2.reader.header.button.left.type",
            "template.mobile2.reader.header.button.left.image"
        );

        final HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    /**
     * Changes the font size of the text view making an animation.
     * 
     * @param newSize
     * the future size of the text.
     */
    public final void changeTextSize(final float newSize) {
        // Both bounds are exclusive, so a press whose target reaches or passes dpToPx(10) or
        // dpToPx(32) is ignored and the size stays.
        if (newSize > CommonUtils.dpToPx(10) && newSize < CommonUtils.dpToPx(32)) {
            final ValueAnimator fontAnimator = ValueAnimator.ofFloat(textView.getTextSize(), newSize).setDuration(300);

            fontAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    // The animated value is in pixels and setTextSize takes sp. With scaledDensity
                    // 2, a value of 40 px becomes 20 sp, which renders as 40 px again.
                    textView.setTextSize((Float) animation.getAnimatedValue() / scaledDensity);
                }
            });
            fontAnimator.start();
        }
    }

    @Override
    public void onClick(final View view) {
        if (view == increaseButton) {
            final float newSize = textView.getTextSize() + fontStep;
            changeTextSize(newSize);
        } else if (view == decreaseButton) {
            final float newSize = textView.getTextSize() - fontStep;
            changeTextSize(newSize);
        } else if (view == toggleColorsButton) {
            // Flipping first means the first toggle animates from textColor to backgroundColor,
            // and the next toggle animates back.
            inverted = !inverted;

            /*
             * Animates the swap between the text and background colors.
             */
            final int oldColor = inverted ? textColor : backgroundColor;
            final int newColor = inverted ? backgroundColor : textColor;

            // Splits each color into 8-bit channels. For example, 0xFF336699 gives red 0x33, green
            // 0x66 and blue 0x99; alpha is not passed on.
            final int colorRed0 = (oldColor >> 16) & 0xff;
            final int colorRed1 = (newColor >> 16) & 0xff;

            final int colorGreen0 = (oldColor >> 8) & 0xff;
            final int colorGreen1 = (newColor >> 8) & 0xff;

            final int colorBlue0 = oldColor & 0xff;
            final int colorBlue1 = newColor & 0xff;

            final ValueAnimator colorAnimator = ValueAnimator.ofInt(oldColor, newColor).setDuration(300);

            // ColorUpdateListener receives this activity plus the start and end value of each
            // channel.
            colorAnimator.addUpdateListener(
                    new ColorUpdateListener(this, colorRed0, colorRed1, colorGreen0, colorGreen1, colorBlue0, colorBlue1));

            colorAnimator.start();
        } else if (view == speakButton) {
            // A single button both starts and stops speech. While speaking it stops; otherwise
            // QUEUE_FLUSH discards anything queued and speaks the whole text.
            if (tts.isSpeaking()) {
                tts.stop();
            } else {
                tts.speak(textView.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.template_mobile2_reader_screen);

        final PanelConfigParser config = (PanelConfigParser) AppContext.config;

        final TextStyle textStyle = config.getTextStyle("template.mobile2.reader.screen.text.style");

        // A missing style or style color falls back to black. The background below falls back
        // to white when unset.
        if (textStyle != null && textStyle.color != null) {
            textColor = textStyle.color;
        } else {
            textColor = Color.BLACK;
        }

        final Integer backColor = config.getColor("template.mobile2.reader.screen.background.color");

        if (backColor != null) {
            backgroundColor = backColor;
        } else {
            backgroundColor = Color.WHITE;
        }

        contentPanel = findViewById(R.id.reader_activity_panel);

        textView = (TextView) findViewById(R.id.reader_activity_text);
        // Without the extra, the view is given null, which TextView shows as empty.
        textView.setText(getIntent().getCharSequenceExtra("io.calvaza.android.rulesengine.intent.extra.TEXT"));

        trackPageView(
            "ACCESSILITY",
            "Ecran d'accessibilité",
            null
            );

        increaseButton = findViewById(R.id.reader_activity_increase);
        decreaseButton = findViewById(R.id.reader_activity_decrease);
        toggleColorsButton = findViewById(R.id.reader_activity_toggle_color);
        speakButton = findViewById(R.id.reader_activity_speak);

        // This activity is the click listener for all four buttons, and onClick tells them apart
        // by identity.
        IntentUtils.setOnClickListeners(this, increaseButton, decreaseButton, toggleColorsButton, speakButton);

        // The engine initializes asynchronously and reports its status to onInit.
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onDestroy() {
        // Stops speech and releases the engine before the superclass teardown.
        tts.stop();
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onInit(final int status) {
        // For any status other than ERROR, the language comes from the locale provider's language
        // code.
        if (status != TextToSpeech.ERROR) {
            tts.setLanguage(new Locale(((PreferenceLocaleProvider) ComponentHolder.getLocaleProvider()).getLanguage()));
        }
    }
}
