package unnamed;

/**
 * Reads an asset's metric (an EventInfo whose value is a number, such as its scale) as a Float;
 * null when there is no metric or its value is no number.
 */
public class MetricConverter implements Converter {

    @Override
    public Object convert(Object from) {
        EventInfo metric = (EventInfo) from;
        if (metric == null || metric.value == null) {
            return null;
        }
        try {
            return Float.valueOf(metric.value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
