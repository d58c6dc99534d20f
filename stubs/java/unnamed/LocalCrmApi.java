package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import rx.Single;

/**
 * Stand-in for the CRM service, which can't be had here: it keeps each visitor's last data as JSON
 * in the app's preferences ("crm"), under "crm-user-" and the user id, and answers with the data
 * it now holds.
 */
public class LocalCrmApi implements CrmRepository.Api {

    public final SharedPreferences preferences;

    public LocalCrmApi(Context context) {
        this.preferences = context.getSharedPreferences("crm", Context.MODE_PRIVATE);
    }

    @Override
    public Single<CrmUserData> send(CrmUserData userData) {
        preferences.edit().putString("crm-user-" + userData.userId, new Gson().toJson(userData)).apply();
        return Single.just(userData);
    }
}
