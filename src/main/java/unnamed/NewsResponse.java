package unnamed;

import java.util.List;

/**
 * The latest news items of one request.
 */
public class NewsResponse {

    public final List<NewsItem> items;

    public NewsResponse(List<NewsItem> items) {
        this.items = items;
    }

    public List<NewsItem> get() {
        return items;
    }
}
