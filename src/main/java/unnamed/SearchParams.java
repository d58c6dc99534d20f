package unnamed;

import java.util.List;

/**
 * The filters of a POI search: the tags and aspects a POI must have, and whether the text is
 * matched as part of the related node's id rather than as the whole id.
 */
public class SearchParams {

    public final List<String> tags;
    public final List<String> aspects;
    public final boolean pids;

    public SearchParams(List<String> tags, List<String> aspects, boolean pids) {
        this.tags = tags;
        this.aspects = aspects;
        this.pids = pids;
    }
}
