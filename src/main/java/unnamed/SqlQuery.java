package unnamed;

/**
 * An SQL statement and the values for its placeholders.
 */
public class SqlQuery {

    public final String sql;
    public final String[] args;

    public SqlQuery(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }
}
