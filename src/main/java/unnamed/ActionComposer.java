package unnamed;

import rx.functions.Action0;

public class ActionComposer {

    /**
     * Runs the actions in the given order; one that throws stops the rest.
     */
    public static Action0 compositeAction(final Action0... actions) {
        return new Action0() {
            @Override
            public void call() {
                for (Action0 action : actions) {
                    action.call();
                }
            }
        };
    }
}
