package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import io.calvaza.android.rulesengine.engine.constants.NotificationContext;
import io.calvaza.android.rulesengine.engine.constants.NotificationType;
import io.calvaza.android.rulesengine.engine.model.NotificationParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The app's side of the scripts' callNative. A call is JSON text such as
 * {"action":"SHOW_NOTIFICATION_DEFAULT","tourId":"12","context":"1","params":{"key":"..","value":".."}}:
 * it becomes the intent io.calvaza.android.rulesengine.intent.action.ACTION (or, for a "screen" of
 * ActionIntentConverter, that screen's intent) with those extras, which
 * starts the app's screen for that action, or else goes to the app's receivers as a broadcast.
 * A SHOW_NOTIFICATION_DEFAULT call is first stored (NotificationRepository) and carries its id.
 */
public class NativeCallback implements JsCallback {

    private static final String TAG = NativeCallback.class.getSimpleName();
    private static final String EXTRA = "io.calvaza.android.rulesengine.intent.extra.";

    @Override
    public Object apply(String input) {
        try {
            JSONObject call = new JSONObject(input);
            Context context = AppEnvironment.getAppContext();
            // A screen that the call names (ActionIntentConverter's names) opens by its own action.
            Intent intent = call.has("screen")
                    ? (Intent) new ActionIntentConverter(PreferenceStore.instance).convert(call.getString("screen")) : null;
            if (intent == null) {
                intent = new Intent("io.calvaza.android.rulesengine.intent.action." + call.getString("action"));
            }
            intent.setPackage(context.getPackageName());
            if (call.has("tourId")) {
                intent.putExtra(EXTRA + "TOUR_ID", call.getString("tourId"));
            }
            if (call.has("itemId")) {
                intent.putExtra(EXTRA + "ITEM_ID", call.getString("itemId"));
            }
            if (call.has("scenarioId")) {
                intent.putExtra(EXTRA + "SCENARIO_ID", call.getString("scenarioId"));
            }
            if (call.has("url")) {
                intent.putExtra(EXTRA + "URL", call.getString("url"));
            }
            // The screen ranges the beacons while it is shown (BeaconDetectionPermissionCallbacks).
            if (call.has("beaconDetectionState")) {
                intent.putExtra(EXTRA + "BEACON_DETECTION_STATE", call.getBoolean("beaconDetectionState"));
            }
            if (call.has("context")) {
                NotificationContext.NotificationContextBuilder builder = new NotificationContext.NotificationContextBuilder();
                builder.jsKey = call.getString("context");
                intent.putExtra(EXTRA + "EXTRA_NOTIFICATION_CONTEXT", new NotificationContext(builder));
            }
            JSONObject params = call.optJSONObject("params");
            if (params != null) {
                NotificationParams.NotificationParamsBuilder builder = new NotificationParams.NotificationParamsBuilder();
                builder.key = params.optString("key", null);
                builder.value = params.optString("value", null);
                builder.type = params.optString("type", null);
                builder.extra = params.optString("extra", null);
                intent.putExtra(EXTRA + "EXTRA_NOTIFICATION_PARAMS", builder.build());
                // A POI's id in the params goes on as the POI id that the POI screens read.
                if ("pid".equals(builder.key)) {
                    intent.putExtra(EXTRA + "POI_ID", builder.value);
                }
            }
            // A link's parameters (type, event_id...) go on as the extras that its screen reads.
            if (call.has("link")) {
                Uri link = Uri.parse(call.getString("link"));
                HashMap<String, String> linkParams = new HashMap<>();
                for (String name : link.getQueryParameterNames()) {
                    linkParams.put(name, link.getQueryParameter(name));
                }
                new IntentExtrasMapper().applyParams(intent, linkParams);
            }
            // A list of medias (objects of texts) goes on in the bundle extra, with the
            // index of the one to show first.
            JSONArray medias = call.optJSONArray("medias");
            if (medias != null) {
                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                for (int i = 0; i < medias.length(); i++) {
                    JSONObject media = medias.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    for (Iterator<String> keys = media.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, media.isNull(key) ? null : media.getString(key));
                    }
                    list.add(map);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("medias", list);
                intent.putExtra(EXTRA + "BUNDLE", bundle);
                intent.putExtra(EXTRA + "INDEX", call.optInt("index", 0));
            }
            if ("SHOW_NOTIFICATION_DEFAULT".equals(call.optString("action"))) {
                // Stored for the notifications screen, which reads the new one by this id.
                intent.putExtra(EXTRA + "EXTRA_NOTIFICATION_ID", ServiceLocator.getNotificationRepository().insert(
                        NotificationType.DEFAULT, intent.getStringExtra(EXTRA + "TOUR_ID"),
                        (NotificationContext) intent.getSerializableExtra(EXTRA + "EXTRA_NOTIFICATION_CONTEXT"),
                        (NotificationParams) intent.getParcelableExtra(EXTRA + "EXTRA_NOTIFICATION_PARAMS")));
            }
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                ServiceLocator.intentSender().send(intent);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Can not read the native call " + input, e);
        }
        return null;
    }
}
