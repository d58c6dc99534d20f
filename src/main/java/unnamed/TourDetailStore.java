package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.ReplaySubject;

/**
 * The tour screen's shared state: the tour being shown, its load, and the bytes read so far of each
 * tour being downloaded (by tour id), which outlive the screen.
 */
public class TourDetailStore {

    public ReplaySubject<Setting> tourSubject = ReplaySubject.create(1);
    public Subscription loadSubscription = new EmptySubscription();
    public final Map<String, BehaviorSubject<Long>> downloads = new ConcurrentHashMap<>();
}
