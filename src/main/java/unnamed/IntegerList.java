/*
 * Read-only list of integers that prints as bracketed, comma-joined text, for example [1,2,3].
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class IntegerList {
    public static final Pattern COMMA_PATTERN = Pattern.compile("\\s*,\\s*");

    public final List<Integer> values;

    public IntegerList( List<Integer> values ){
        // unmodifiableList is a view, not a copy, so later changes to the passed list still show
        // through.
        this.values = Collections.unmodifiableList(values);
    }

    @Override
    public String toString(){
        return StringBuilders.newBuilder("[").append(Strings.join(",", values)).append("]").toString();
    }
}
