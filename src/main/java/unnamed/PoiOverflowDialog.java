/*
 * Builds a list dialog of actions for one POI from the fragment's arguments, asking
 * PoiCapabilities which optional actions apply to that POI. The string resource id of each label
 * also serves as the action's key. Note and share start intents limited to this app's package. Any
 * other choice bookmarks the POI in the background, and a failure there is only logged.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.calvaza.app.R;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import rx.Completable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The actions of a POI's detail (its arguments TOUR_ID and POI_ID): a note, a bookmark when the
 * rules let the POI be bookmarked (IS_POI_BOOKMARKABLE), sharing when they let it be shared
 * (IS_POI_SHAREABLE).
 */
public class PoiOverflowDialog extends DialogFragment {

    public static final String EXTRA = "io.calvaza.android.rulesengine.intent.extra.";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ids are read with the same EXTRA prefix that the outgoing intents use for their
        // extras, so they pass through unchanged.
        final String poiId = getArguments().getString(EXTRA + "POI_ID");
        final String tourId = getArguments().getString(EXTRA + "TOUR_ID");
        PoiCapabilities capabilities = new PoiCapabilities(AppRouter.instance, poiId);
        // Holds string resource ids in display order. The click handler indexes this list with the
        // tapped position, so the labels must be built from it in the same order. Note always
        // comes first; with only sharing allowed the list is note, share, and position 1 means
        // share.
        final List<Integer> actions = new ArrayList<>();
        actions.add(R.string.poi_detail_action_note);
        if (capabilities.isBookmarkable()) {
            actions.add(R.string.poi_detail_action_bookmark);
        }
        if (capabilities.isShareable()) {
            actions.add(R.string.poi_detail_action_share);
        }
        CharSequence[] labels = new CharSequence[actions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(actions.get(i));
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any action other than note or share falls to the last branch, which,
                        // given the actions added above, can only be the bookmark.
                        int action = actions.get(which);
                        if (action == R.string.poi_detail_action_note) {
                            // setPackage keeps this implicit intent inside this app, so no other
                            // app can receive the POI and tour ids.
                            startActivity(new Intent("io.calvaza.rmngp.ACTION_ADD_NOTE")
                                    .setPackage(requireContext().getPackageName())
                                    .putExtra(EXTRA + "POI_ID", poiId).putExtra(EXTRA + "TOUR_ID", tourId));
                        } else if (action == R.string.poi_detail_action_share) {
                            startActivity(new Intent("io.calvaza.android.rulesengine.intent.action.LAUNCH_SHARE_POI")
                                    .setPackage(requireContext().getPackageName())
                                    .putExtra(EXTRA + "CONTENT_ID", poiId));
                        } else {
                            bookmark(poiId);
                        }
                    }
                })
                .create();
    }

    /**
     * Adds the POI to the visitor's bookmarks collection (made on first use).
     */
    public static void bookmark(final String poiId) {
        SchedulerProvider schedulers = SchedulerProvider.getInstance();
        // Loads the bookmarks collection, then replaces the POI's item in it. Loading and writing
        // run on the io scheduler, and the outcome is delivered on ui.
        ContentRepositories.bookmarks().load()
                .flatMapCompletable(new Func1<CachedFile, Completable>() {
                    @Override
                    public Completable call(CachedFile bookmarks) {
                        return ContinuumSdk.database.replaceCollectionItem(bookmarks.id, poiId, null);
                    }
                })
                .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(new Action0() {
                    // A successful write needs no follow-up here.
                    @Override
                    public void call() {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure is only logged; the visitor is not told.
                        Log.e("PoiOverflowDialog", "Could not bookmark POI " + poiId, throwable);
                    }
                });
    }
}
