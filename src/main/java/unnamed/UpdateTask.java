package unnamed;

/**
 * The updater that UpdateService builds: a DefaultUpdater over its checks, sources and listener.
 */
public class UpdateTask extends DefaultUpdater {

    public UpdateTask(ConditionCheck checker, ChangeSource sources, UpdateNotificationListener listener) {
        super(checker, sources, listener);
    }
}
