/*
 * Opens the system share chooser for the point of interest whose id is in the starting intent,
 * then closes itself. onCreate builds a share URL from that id, turns it into a list of share
 * intents through ShareIntentMapper, and starts the chooser with request code 6. onActivityResult
 * ends the activity when that request returns, and an empty intent list or a mapping error ends it
 * at once, so the screen never stays open without a chooser.
 */
package io.calvaza.app.activities.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import unnamed.AppContext;
import unnamed.Converter;
import unnamed.IntentUtils;
import unnamed.NavigationActivity;
import unnamed.PanelConfigParser;
import unnamed.ShareConverters;
import unnamed.ShareIntentMapper;
import unnamed.ShareRequest;
import unnamed.StringUtils;

public class SharePoiActivity extends NavigationActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 is the share chooser started in onCreate
        if (requestCode == 6) {
            finish();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String poiId = IntentUtils.getContentId(this.getIntent());
        // The content id is appended as is, so a null or empty id still yields a URL and a share
        // attempt.
        String url = StringUtils.concat("https://api.example/social/poi/", poiId);

        ShareRequest.ShareRequestBuilder builder = new ShareRequest.ShareRequestBuilder();
        builder.url = url;
        ShareRequest shareRequest = new ShareRequest(builder);

        Converter<ShareRequest, List<Intent>> converter = ShareConverters.createIntentConverter();

        // No scheduler is set on the chain, so the mapping and the subscriber both run on the
        // calling thread, inside onCreate.
        Observable.just(shareRequest)
                .map(new ShareIntentMapper(converter))
                .subscribe(new Action1<List<Intent>>() {
                    @Override
                    public void call(List<Intent> intentList) {
                        // With no app able to share, there is nothing to offer, so the activity
                        // closes instead of showing an empty chooser.
                        if (intentList.isEmpty()) {

                            SharePoiActivity.this.finish();
                        }
                        else {

                            trackEvent("SHARE", "Partage d'un poi", IntentUtils.getContentId(SharePoiActivity.this.getIntent()));

                            PanelConfigParser panels = (PanelConfigParser) AppContext.panelParser;
                            String title = panels.asString(panels.query.find("template.mobile2.share.poi.chooser.text.content"));

                            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

                            // remove(0) shrinks the list in place, so the array built below holds
                            // only the remaining intents. With three intents, the first becomes
                            // the main chooser target and the other two become initial intents.
                            Intent extraIntent = intentList.remove(0);
                            chooserIntent.putExtra(Intent.EXTRA_INTENT, (Parcelable) extraIntent);
                            chooserIntent.putExtra(Intent.EXTRA_TITLE, title);
                            // An empty array is valid here, for example when the converter
                            // returned a single intent.
                            Parcelable[] extraIntents = intentList.toArray(new Parcelable[intentList.size()]);
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

                            // Code 6 must match the check in onActivityResult, or the activity
                            // would stay open after the chooser closes.
                            SharePoiActivity.this.startActivityForResult(chooserIntent, 6);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Any failure in building the intents closes the activity silently, with
                        // no message to the user.
                        SharePoiActivity.this.finish();
                    }
                });
    }

}
