/*
 * Filter predicates for a path query. GroupFilter wraps a single predicate. OrFilter matches when
 * either of its two predicates does, and checks the second only if the first fails. Both render
 * themselves back into the [?(...)] filter syntax.
 */
package unnamed;

public abstract class QueryFilter implements FilterPredicate {
	public static final class GroupFilter extends QueryFilter {

		public final FilterPredicate inner;

		public GroupFilter(FilterPredicate inner) {
			this.inner = inner;
		}

		@Override public boolean matches(FilterPredicate.Context value) {
			return inner.matches(value);
		}

		@Override public String toString() {
			String innerString = inner.toString();
			// Inner text that already starts with a parenthesis is not wrapped again. For example,
			// (@.a) becomes [?(@.a)].
			if (innerString.startsWith("(")) {
				return Strings.concat("[?", innerString, "]");
			}
			return Strings.concat("[?(", innerString, ")]");
		}
	}

	public static final class OrFilter extends QueryFilter {

		public final FilterPredicate first;
		public final FilterPredicate second;

		public OrFilter(FilterPredicate first, FilterPredicate second) {
			this.first = first;
			this.second = second;
		}

		@Override public boolean matches(FilterPredicate.Context value) {
			return first.matches(value) || second.matches(value);
		}

		@Override public String toString() {
			StringBuilder builder = Strings.builder("[?(");
			String firstToString = first.toString();
			String secondToString = second.toString();
			// A side already rendered as a filter loses its leading "[?(" and trailing ")]". For
			// example, [?(@.a)] (length 8) gives substring(3, 6) = @.a, so the sides [?(@.a)] and
			// x print as [?(@.a || x)].
			if (firstToString.startsWith("[?(")) {
				firstToString = firstToString.substring(3, firstToString.length() - 2);
			}
			if (secondToString.startsWith("[?(")) {
				secondToString = secondToString.substring(3, secondToString.length() - 2);
			}
			builder.append(firstToString);
			builder.append(" || ");
			builder.append(secondToString);
			builder.append(")]");
			return builder.toString();
		}
	}
}
