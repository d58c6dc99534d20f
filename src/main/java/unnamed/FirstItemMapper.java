/*
 * Maps an emitted List to its first element cast to CachedFile, or to null when Strings.hasItems
 * returns false.
 */
package unnamed;

import java.util.List;

import rx.functions.Func1;

public class FirstItemMapper implements Func1 {
    public FirstItemMapper(SingleFactory factory) {
    }

    @Override
    public Object call(Object o) {
        List cachedFiles = (List) o;
        return Strings.hasItems(cachedFiles) ? (CachedFile) cachedFiles.get(0) : null;
    }
}
