/*
 * A Runnable that, on each run, raises its own run counter and has the dispatcher's config, cast
 * to RulesEngineClient, evaluate a script call carrying that count.
 */
package io.calvaza.android.rulesengine;

import unnamed.RequestDispatcher;
import unnamed.RulesEngineClient;

public class CalvazaEngine$1 implements Runnable {
    public final RequestDispatcher dispatcher;
    public int executionCount;

    public CalvazaEngine$1(RequestDispatcher requestDispatcher) {
        this.dispatcher = requestDispatcher;
        this.executionCount = 0;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Raised before the call, so the first run passes 1, the second 2, and so on.
        this.executionCount++;
        // Calls the script's execAtEachSeconds with the number of runs so far.
        ((RulesEngineClient) this.dispatcher.config).evaluate("execAtEachSeconds(" + this.executionCount + ");");
    }
}
