/*
 * Whenever an activity resumes while the profile reports that a sync is needed, builds a
 * CrmUserData and sends it through the repository's API. The data comes from the profile's
 * credentials, the stored newsletter preference, the device ANDROID_ID and the locale. The RxJava
 * chain passes the send result through a flatMap with the repository itself, then reduces it to a
 * Completable. The subscription marks the profile synced on success and not synced on error, and
 * both callbacks run only when the chain finishes. Exceptions thrown while building or subscribing
 * are caught and logged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import rx.Completable;
import rx.functions.Action0;
import rx.functions.Action1;

public class CrmLifecycleCallbacks extends ActivityCallbacksBase
{
    public final Context context;
    public final PrefsSource preferences;
    public final LocaleProvider appInfo;
    public final ProfileAccessor userState;

    public CrmLifecycleCallbacks(Context context, PrefsSource preferences, ProfileAccessor userState, LocaleProvider appInfo)
    {
        this.context = context;
        this.preferences = preferences;
        this.userState = userState;
        this.appInfo = appInfo;
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        // When no sync is pending nothing is sent, and only the subscription callbacks below
        // change the sync flag.
        if (userState.isNeedSync()) {
            try {
                CrmUserData.Builder builder = new CrmUserData.Builder();

                builder.source = "lux";
                builder.userId = userState.getUserId();
                builder.email = userState.getEmail();
                builder.password = userState.getPassword();
                // Privacy-policy acceptance is always sent as 0. The newsletter choice is sent as
                // 1 or 0 from the stored boolean, and an unset preference counts as 0.
                builder.acceptedPrivacyPolicy = 0;
                // The casts here and below need the concrete SharedPrefsSource,
                // PreferenceLocaleProvider and CrmRepository; any other implementation throws, which
                // the catch below only logs.
                builder.acceptedNewsletter = ((SharedPrefsSource) preferences).preferences.getBoolean("want.newsletter", false) ? 1 : 0;
                builder.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                builder.locale = ((PreferenceLocaleProvider) appInfo).getLocale();

                CrmUserData userData = new CrmUserData(builder, null);
                // RepositoryProvider.get() must return a CrmRepository, because that object
                // supplies both the API and the function given to flatMap.
                CrmRepository rw = (CrmRepository) RepositoryProvider.get();

                Completable config = rw.api.send(userData)
                    .flatMap(rw)
                    .toCompletable();

                SplashSubscriber ss = new SplashSubscriber();

                config.compose(new SubscribeTransformer(ss))
                        .subscribe(new Action0() {
                            @Override
                            public void call()
                            {
                                userState.setSynced(true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable)
                            {
                                Log.e("CRM", "Unable to send data", throwable);
                                userState.setSynced(false);
                            }
                        });

            } catch (Exception e) {
                // Only a fixed message is logged here, without the caught exception.
                Log.e("CRM", "An Exception occured when trying to send data");
            }
        }
    }
}
