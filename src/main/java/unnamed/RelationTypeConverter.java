/*
 * Maps a Relation's predicate and reversed flag to a RelationType; only authoredBy yields a type
 * in both directions.
 */
package unnamed;

public class RelationTypeConverter implements Converter {
	public RelationTypeConverter() {
	}

	@Override
	public Object convert(Object input) {

		final Relation relation = (Relation) input;
		if ("authoredBy".equals(relation.predicate)) {
			if (relation.reversed) {
				return RelationType.IS_AUTHOR_OF;
			} else {
				return RelationType.IS_AUTHORED_BY;
			}
		} else if ("hasRelatedContent".equals(relation.predicate) && !relation.reversed) {
			return RelationType.IS_RELATED;
		} else if ("hasNode".equals(relation.predicate) && !relation.reversed) {
			return RelationType.IS_CHILD;
		} else if ("hasExtract".equals(relation.predicate) && relation.reversed) {
			return RelationType.IS_EXTRACT_OF;
		}

		// Any other predicate, including null, ends here, as does a listed predicate in the wrong
		// direction, such as a reversed hasNode.
		return null;
	}
}
