package unnamed;

import java.io.Serializable;

/**
 * A guided tour of an exhibition: its title and the id of the tour it opens.
 */
public class Guide implements Serializable {

    public final String title;
    public final String pid;

    public Guide(GuideBuilder builder) {
        this.title = builder.title;
        this.pid = builder.pid;
    }

    public static class GuideBuilder {
        public String title;
        public String pid;
    }
}
