package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SessionModule {

    /**
     * The executor that runs the content database work, one task at a time.
     */
    public static ExecutorService session() {
        return Executors.newSingleThreadExecutor();
    }
}
