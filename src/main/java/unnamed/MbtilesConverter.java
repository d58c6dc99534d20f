/*
 * Maps null to an empty list and any other String to a one-element list holding "mbtiles".
 */
package unnamed;

import java.util.Collections;

public class MbtilesConverter implements Converter {

    @Override
    public Object convert(Object value) {
        return (String) value == null ? Collections.emptyList() :
                Collections.singletonList("mbtiles");
    }

}
