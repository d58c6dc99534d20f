package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries (CueSet) that are free to take.
 */
public class TaskQueue {

    public final List<CueSet> tasks = new ArrayList<>();
}
