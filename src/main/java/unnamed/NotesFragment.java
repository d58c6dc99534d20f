/*
 * The fragment keeps a single load subscription. It replaces that subscription on each resume and
 * cancels it when the view is destroyed. As a result, at most one load delivers into the list at a
 * time, and none delivers after the view is gone.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.calvaza.app.activities.NotesActivity;
import io.calvaza.app.views.notes.NoteRecyclerView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A page of the profile's pager (see AboutPagerAdapter): the visitor's notes, read again each time
 * the page comes back; a tapped note opens the notes screen at it.
 */
public class NotesFragment extends Fragment implements ItemClickListener<Note> {

    public NoteRecyclerView notesView;
    /**
     * Starts as an empty subscription, so the first unsubscribe in onResume has something to call
     * without a null check.
     */
    public Subscription loadSubscription = new EmptySubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notesView = new NoteRecyclerView(inflater.getContext(), null);
        notesView.setOnItemSelectedListener(this);
        return notesView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a load still running from an earlier resume before starting the next one, so
        // that an older result can't land after a newer one.
        loadSubscription.unsubscribe();
        // toList gathers all the notes the repository emits into one list, so the view is filled
        // once per load rather than once per note.
        loadSubscription = ((CollectionItemRepository) ComponentHolder.itemSource()).load().toList()
                .subscribe(new Action1<List<Note>>() {
                    @Override
                    public void call(List<Note> notes) {
                        notesView.setItems(notes);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        loadSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, Note note, int position) {
        startActivity(new Intent(getContext(), NotesActivity.class)
                .putExtra(ScreenUtils.EXTRA_INDEX, position));
    }
}
