package unnamed;

/**
 * Builds the WHERE clauses of a repository's queries (GeoQueryBuilder for the geodata).
 */
public interface QueryBuilder {
}
