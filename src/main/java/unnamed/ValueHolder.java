/*
 * A ValueSource holding an Object array and a ValueSink delegate in public mutable fields.
 */
package unnamed;

public class ValueHolder implements ValueSource {

    public Object[] values;
    public ValueSink delegate;

}
