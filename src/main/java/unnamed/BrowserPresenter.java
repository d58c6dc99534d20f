package unnamed;

import java.io.File;

import rx.Observable;
import rx.Subscription;

/**
 * The browser's state: the page it shows, by URL or by name, and the running page load.
 */
public class BrowserPresenter {

    public final BrowserView view;
    /**
     * The scheduler that also loads the named pages, with the work off the main thread.
     */
    public final Scheduler scheduler;
    public final String pageName;
    public String url;
    public Subscription subscription = new EmptySubscription();

    public BrowserPresenter(BrowserView view, Scheduler scheduler, PageService pageSource, String pageName, String url) {
        this.view = view;
        this.scheduler = new ScheduledPageService(scheduler, pageSource);
        this.pageName = pageName;
        this.url = url;
    }

    public static class ScheduledPageService implements Scheduler, PageService {
        public final Scheduler scheduler;
        public final PageService pages;

        public ScheduledPageService(Scheduler scheduler, PageService pages) {
            this.scheduler = scheduler;
            this.pages = pages;
        }

        @Override
        public <T> Observable<T> schedule(Observable<T> work) {
            return scheduler.schedule(work);
        }

        @Override
        public Observable<File> load(PageRequest request) {
            return schedule(pages.load(request));
        }
    }
}
