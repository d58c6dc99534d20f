package unnamed;

/**
 * A scenario's title and subject, as the scan menu shows them.
 */
public class ScenarioSummary {

    public final String title;
    public final String subject;

    public ScenarioSummary(String title, String subject) {
        this.title = title;
        this.subject = subject;
    }
}
