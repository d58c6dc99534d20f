package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.content.FileProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the share intents of a request.
 */
public class ShareConverters {

    /**
     * One plain-text ACTION_SEND intent with the request's link for each app that takes it, aimed
     * at that app; an empty list when none does.
     */
    public static Converter<ShareRequest, List<Intent>> createIntentConverter() {
        return new Converter<ShareRequest, List<Intent>>() {
            @Override
            public List<Intent> convert(ShareRequest request) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, request.url);
                return perApp(send);
            }
        };
    }

    // For the notes screen: one ACTION_SEND intent with the request's text, and its file
    // as a stream when there is one (a content URI of the app's FileProvider, which the app
    // may read), for each app that takes it.
    public static Converter<ShareRequest, List<Intent>> shareIntents() {
        return new Converter<ShareRequest, List<Intent>>() {
            @Override
            public List<Intent> convert(ShareRequest request) {
                Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, request.text);
                if (request.file != null) {
                    Context context = AppEnvironment.getAppContext();
                    send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", request.file));
                } else {
                    send.setType("text/plain");
                }
                return perApp(send);
            }
        };
    }

    /**
     * A copy of the intent aimed at each app that takes it; an empty list when none does.
     */
    private static List<Intent> perApp(Intent send) {
        PackageManager packageManager = AppEnvironment.getAppContext().getPackageManager();
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(send, 0)) {
            intents.add(new Intent(send).setClassName(info.activityInfo.packageName, info.activityInfo.name));
        }
        return intents;
    }
}
