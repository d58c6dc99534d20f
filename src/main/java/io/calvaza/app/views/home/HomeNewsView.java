/*
 * A single-line marquee text view. Each time it is attached, it loads news items, joins them with
 * runs of tabs and fades the text in, and it unsubscribes on detach. It is reset to alpha 0 on
 * every attach, so text only shows after a non-empty result arrives.
 */
package io.calvaza.app.views.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import io.calvaza.app.views.textview.UiTextView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.ComponentHolder;
import unnamed.EmptySubscription;
import unnamed.NewsRepository;
import unnamed.NewsSource;
import unnamed.RepositoryProvider;
import unnamed.SplashSubscriber;
import unnamed.StringRepeater;
import unnamed.Strings;

public class HomeNewsView extends UiTextView {

    public static final int INITIAL_INDEX = 0;

    public final NewsSource newsSource;

    /**
     * Starts as an EmptySubscription, so onDetachedFromWindow has something to unsubscribe even
     * before the first attach.
     */
    public Subscription subscription;

    public Animator animator;

    public HomeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        newsSource = new NewsRepository(
                RepositoryProvider.getClient(),
                ComponentHolder.getNewsStore(),
                new SplashSubscriber()
        );

        subscription = new EmptySubscription();
        animator = new ObjectAnimator();

        // Marquee scrolling only runs while the view is selected, and a repeat limit of -1 keeps
        // it scrolling indefinitely.
        setSelected(true);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);

        animator.cancel();
        setAlpha(0);
    }

    @Override
    public void onAttachedToWindow() {
        animator.cancel();
        setAlpha(0);

        super.onAttachedToWindow();

        // Show the joined news items and fade the text in once the source emits
        subscription = newsSource.retrieve()
                .toList()
                .map(new Func1<List<?>, String>() {
                    // toList waits for the news source to complete and emits once, so the text is
                    // set a single time per attach.
                    @Override
                    public String call(List<?> items) {
                        int repeaterCount = StringRepeater.defaultCount;
                        char separatorChar = "\t".charAt(0);
                        int i = 16;
                        char[] separator = new char[16];
                        while (--i >= 0) {
                            separator[i] = separatorChar;
                        }
                        // Items are separated by 16 tab characters
                        return TextUtils.join(new String(separator), items);
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // When Strings.hasText rejects the joined text, the view stays at alpha 0;
                        // otherwise the text is set and alpha animates to 1 with the default
                        // duration.
                        if (Strings.hasText(s)) {
                            setText(s);
                            animator = ObjectAnimator.ofFloat(HomeNewsView.this, "alpha", 1);
                            animator.start();
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops delivery so setText and the fade do not run on a view that has left the window.
        subscription.unsubscribe();
    }
}
