/*
 * Carries one page name, copied from the builder's public field at construction, so later changes
 * to the builder leave the request unchanged.
 */
package unnamed;

/**
 * A named page to load.
 */
public class PageRequest {

    public final String pageName;

    public PageRequest(PageRequestBuilder builder) {
        this.pageName = builder.pageName;
    }

    public static class PageRequestBuilder {
        public String pageName;
    }
}
