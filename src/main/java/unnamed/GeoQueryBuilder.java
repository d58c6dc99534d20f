package unnamed;

import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

/**
 * Appends the WHERE clauses of the geodata queries, putting each value in the argument list in
 * the order of its placeholder.
 */
public class GeoQueryBuilder implements QueryBuilder {

    /**
     * An aspect's name as the NODE rows store it.
     */
    public final Func1<String, String> aspectKey = new Func1<String, String>() {
        @Override
        public String call(String aspect) {
            return aspect.trim().toLowerCase(Locale.ROOT);
        }
    };

    /**
     * " AND column IN (?, ...)"; nothing for an empty or null list.
     */
    public void appendIn(StringBuilder query, List<String> args, String column, List<String> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        query.append(" AND ").append(column).append(" IN (");
        for (int i = 0; i < values.size(); i++) {
            query.append(i == 0 ? "?" : ", ?");
            args.add(values.get(i));
        }
        query.append(")");
    }

    /**
     * Keeps the nodes that the relation of the given source node points at; partial matches the
     * source's id as a part (LIKE). Nothing for a null value.
     */
    public void appendEquals(StringBuilder query, List<String> args, String value, String column, boolean partial) {
        if (value == null) {
            return;
        }
        query.append(" AND RELATION.target_pid = ").append(column)
                .append(partial ? " AND RELATION.source_pid LIKE ?" : " AND RELATION.source_pid = ?");
        args.add(partial ? "%" + value + "%" : value);
    }

    public String[] toArgs(List<String> args) {
        return args.toArray(new String[0]);
    }
}
