/*
 * Reads notification messages straight from the repository's database and pushes them through the
 * interactor's schedulers into presenter actions. onCreate wires the interactor and presenter,
 * loads all stored messages and may open the one named in the launch intent. Only then does it
 * register the broadcast receiver, which looks up one message by id for the presenter. onDestroy
 * removes the receiver and ends the load subscription.
 */
package io.calvaza.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;

import io.calvaza.app.R;
import io.calvaza.app.views.notification.NotificationRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import rx.Observable;

import unnamed.ActivityScope;
import unnamed.ClickHandler;
import unnamed.CommonUtils;
import unnamed.Converter;
import unnamed.DatabaseExecutor;
import unnamed.ContinuumDatabaseProvider;
import unnamed.HeaderConfig;
import unnamed.IntentSender;
import unnamed.MenuController;
import unnamed.NavigationActivity;
import unnamed.NotificationByIdQuery;
import unnamed.NotificationInteractor;
import unnamed.NotificationMessage;
import unnamed.NotificationPresenter;
import unnamed.NotificationReceiveErrorAction;
import unnamed.NotificationReceivedAction;
import unnamed.NotificationRepository;
import unnamed.NotificationView;
import unnamed.NotificationsLoadErrorAction;
import unnamed.NotificationsLoadedAction;
import unnamed.NotificationsQuery;
import unnamed.OrientationLocker;
import unnamed.SchedulerProvider;
import unnamed.ServiceLocator;
import unnamed.SplashSubscriber;
import unnamed.Strings;

/**
 * Lists stored notifications and adds new ones when a SHOW_NOTIFICATION_DEFAULT broadcast arrives
 * while the screen exists; opened from a notification's tap, it opens that notification.
 */
@OrientationLocker.OrientationRule
@ActivityScope
public class NotificationActivity extends NavigationActivity implements NotificationView
{
	/**
	 * The same sender instance must register the receiver in onCreate and unregister it in
	 * onDestroy.
	 */
	public final IntentSender intentSender = ServiceLocator.getIntentSender();
	/**
	 * This runs for each broadcast matching the filter registered at the end of onCreate, until
	 * onDestroy unregisters it.
	 */
	public final BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			NotificationPresenter presenter = NotificationActivity.this.presenter;
			// A missing extra yields -1, and the check below also skips 0, so only positive ids
			// trigger a lookup.
			long notificationId = intent.getLongExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", -1L);
			// This throws if the presenter was never assigned; onCreate sets it before registering
			// the receiver.
			Objects.requireNonNull(presenter);
			if (notificationId > 0L)
			{
				NotificationInteractor interactor = (NotificationInteractor) presenter.interactor;
				NotificationRepository repository = (NotificationRepository) interactor.repository;
				ContinuumDatabaseProvider database = repository.database;
				NotificationByIdQuery query = new NotificationByIdQuery(repository, notificationId);
				Converter<Cursor, List<NotificationMessage>> converter = repository.converter;
				// The lookup runs synchronously here, and applySchedulers below only controls
				// delivery of the already-read result.
				List list = ((DatabaseExecutor) database).query(query, converter);
				// Only the first matching message is forwarded, or null when nothing matched
				interactor.applySchedulers(Observable.just(Strings.isNotEmpty(list) ? (NotificationMessage) list.get(0) : null)).subscribe(new NotificationReceivedAction(presenter), new NotificationReceiveErrorAction(presenter));
			}
		}
	};

	/**
	 * Set in onCreate and read by the receiver and onDestroy; its subscription field holds the
	 * initial load.
	 */
	public NotificationPresenter presenter;

	public NotificationRecyclerView recyclerView;

	/**
	 * Each setter takes a template key rather than a literal value, and the built header config is
	 * wrapped in the returned menu controller.
	 */
	@Override
	public MenuController createLayoutConfig()
	{
		HeaderConfig.Builder headerConfigBuilder = new HeaderConfig.Builder();
		headerConfigBuilder.setBackgroundImage("template.mobile2.notification.screen.header.background.image");
		headerConfigBuilder.setBackgroundColor("template.mobile2.notification.screen.header.background.color");
		headerConfigBuilder.setLeftButton("template.mobile2.notification.screen.header.button.left.type", "template.mobile2.notification.screen.header.button.left.image");
		headerConfigBuilder.setTitleText("template.mobile2.notification.screen.header.title.text.content");
		headerConfigBuilder.setTitleStyle("template.mobile2.notification.screen.header.title.text.style");
		headerConfigBuilder.setSubjectText("template.mobile2.notification.screen.header.subject.text.content");
		headerConfigBuilder.setSubjectStyle("template.mobile2.notification.screen.header.subject.text.style");
		HeaderConfig headerConfig = headerConfigBuilder.build();
		return new MenuController(headerConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_notification);
		recyclerView = (NotificationRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setEmptyView(findViewById(R.id.empty_container));
		// The repository and scheduler go into the interactor, which the presenter wraps; later
		// code reaches the repository back through the interactor.
		NotificationInteractor interactor = new NotificationInteractor(ServiceLocator.getNotificationRepository(), SchedulerProvider.getInstance(), new SplashSubscriber());
		NotificationPresenter presenter = new NotificationPresenter(this, interactor);
		this.presenter = presenter;
		NotificationRepository repository = (NotificationRepository) interactor.repository;
		ContinuumDatabaseProvider database = repository.database;
		NotificationsQuery query = new NotificationsQuery(repository);
		Converter<Cursor, List<NotificationMessage>> converter = repository.converter;
		List list = ((DatabaseExecutor) database).query(query, converter);
		// Show the most recent notifications first
		Collections.reverse(list);
		// Observable.from emits one message per item, so stored [n1, n2, n3] reaches
		// NotificationsLoadedAction as n3, n2, n1; an empty list emits nothing.
		presenter.subscription = interactor.applySchedulers(Observable.from(list)).subscribe(new NotificationsLoadedAction(presenter), new NotificationsLoadErrorAction(presenter));
		// A tapped notification (its id in the intent, positive as onReceive takes it) opens as its
		// details button does.
		long tappedId = getIntent().getLongExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", -1L);
		if (tappedId > 0L)
		{
			List<NotificationMessage> tapped = ((DatabaseExecutor) database).query(new NotificationByIdQuery(repository, tappedId), converter);
			if (Strings.isNotEmpty(tapped))
			{
				// Only the first match is used: its key's extra selects the event, and the
				// recycler view is passed as the clicked view.
				new ClickHandler(CommonUtils.selectPoiEvent(tapped.get(0).key.extra)).onClick(recyclerView);
			}
		}
		// Registration comes last, so the presenter and views exist before any broadcast can reach
		// the receiver.
		intentSender.registerReceiver(receiver, new IntentFilter("io.calvaza.android.rulesengine.intent.action.SHOW_NOTIFICATION_DEFAULT"));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		intentSender.unregisterReceiver(receiver);
		// This ends the initial-load subscription, so its actions stop reaching the presenter once
		// the screen is gone.
		presenter.subscription.unsubscribe();
	}

}
