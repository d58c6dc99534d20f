/*
 * Lets the user type a ticket code and register it with the API's scan call. onCreate binds the
 * input, form and loading views and sets the input hint from configuration. onAddClick swaps the
 * form for a loading view and sends the code. On success it dispatches a link to the ticket list
 * and closes the screen; on failure it restores the form so the user can try again. The
 * subscription field holds the single request in flight.
 */
package io.calvaza.app.activities.tickets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.calvaza.app.R;

import rx.Completable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import unnamed.AppContext;
import unnamed.AppRouter;
import unnamed.CommonUtils;
import unnamed.EmptySubscription;
import unnamed.EventBus;
import unnamed.HeaderConfig;
import unnamed.AnalyticsEvent;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.PanelConfigParser;
import unnamed.RequestDispatcher;
import unnamed.SplashSubscriber;
import unnamed.Strings;
import unnamed.SubscribeTransformer;

@OrientationLocker.OrientationRule
public class ImportTicketActivity extends NavigationActivity {

    public EditText codeInput;
    public View formView;
    public View loadingView;
    /**
     * Starts as an empty subscription, so the field is never null before the first request is
     * sent.
     */
    public Subscription subscription = new EmptySubscription();

    @Override
    public MenuController createLayoutConfig() {
        HeaderConfig.HeaderConfigBuilder builder = new HeaderConfig.HeaderConfigBuilder();
        builder.backgroundColor("template.mobile2.tickets.import.screen.header.background.color");
        builder.leftButton("template.mobile2.tickets.import.screen.header.button.left.type", "template.mobile2.tickets.import.screen.header.button.left.image");
        builder.title("template.mobile2.tickets.import.screen.header.title.text.content");
        builder.titleStyle("template.mobile2.tickets.import.screen.header.title.text.style");
        HeaderConfig headerConfig = builder.build();

        return new MenuController(headerConfig);
    }

    public void onAddClick(final View view) {

        // The text is read as entered, without trimming, so the code is sent with any surrounding
        // spaces.
        String code = codeInput.getText().toString();

        // Blank input leaves the screen unchanged and sends no request.
        if (Strings.isNotBlank(code)) {

            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the clicked button's window token, which is valid while
            // the button is attached.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The button stays disabled until the request fails, which stops a second tap from
            // sending a second request.
            view.setEnabled(false);
            formView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            // Any earlier request is cancelled before a new one is stored in the field, so at most
            // one result callback can still act on the views.
            subscription.unsubscribe();
            // Only completion matters; any value the scan call returns is dropped by
            // toCompletable.
            Completable completable = CommonUtils.createApi().scan(code).toCompletable();

            SplashSubscriber subscriber = new SplashSubscriber();

            subscription = completable.compose(new SubscribeTransformer(subscriber))
                    .subscribe(new Action0() {
                        @Override
                        public void call() {
                            EventBus dispatcher = AppRouter.eventBus;
                            // The ticket list is opened through the same link mechanism the menu
                            // uses, and this screen then closes so the back stack skips it.
                            AnalyticsEvent event = CommonUtils.selectLinkEvent("guide://local/tickets:list");
                            ((RequestDispatcher) dispatcher).dispatch(event);
                            ImportTicketActivity.this.finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The view and both groups are restored to their state before the
                            // click, leaving the typed code in place for another attempt.
                            view.setEnabled(true);
                            formView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_tickets_import);

        codeInput = (EditText) this.findViewById(android.R.id.text1);
        loadingView = this.findViewById(R.id.group_loading);
        formView = this.findViewById(R.id.group_form);

        PanelConfigParser panels = (PanelConfigParser) AppContext.panelParser;
        // The hint text comes from the panel configuration, not from string resources.
        String hint = panels.asString(panels.query.find("template.mobile2.tickets.import.screen.code.hint.text.content"));
        codeInput.setHint(hint);
    }
}
