package unnamed;

import java.util.List;

/**
 * A collection as the Continuum server sends it: its id there, its texts, the objects (nodes) it
 * holds and the files contributed to it.
 */
public class Item {

    public String id;
    public String title;
    public String description;
    public String tag;
    public Long timestamp;
    public List<PendingItem> objects;
    public List<UploadResponse> contributions;
}
