package unnamed;

/**
 * Reads a panel geometry written as "x,y,width,height" in grid cells, such as "0,0,2,1". Any
 * other value gives null.
 */
public class PanelGeometryConverter implements Converter<String, PanelGeometry> {

    @Override
    public PanelGeometry convert(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 4) {
            return null;
        }
        try {
            return new PanelGeometry(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
