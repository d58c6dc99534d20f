/*
 * Writes any object as a JSON object with one member per BeanDescriptor field, in descriptor
 * order. Null values are dropped when writer.ignoreNull is set, and commas go only between written
 * members. A key is escaped and quoted unless quoteNamePolicy lets it stand bare; a null key
 * prints as null. String values use writer.writeString, and other values use
 * JsonValueWriter.writeValue.
 */
package unnamed;

import java.io.IOException;

public class ObjectJsonWriter implements JsonTypeWriter<Object> {
	@Override
	public <E> void write(E object, Appendable appendable, JsonEscapeWriter writer) throws IOException {
		
		BeanDescriptor descriptor = BeanDescriptor.of(object.getClass(), ExclusionPolicies.annotationStrategy);
		
		appendable.append('{');
		boolean first = true;
		
		for (BeanField field : descriptor.fields) {
			Object val = descriptor.getValue(object, field.index);
			if (val == null && writer.ignoreNull) continue;
			if (first) first = false;
			else appendable.append(',');
			
			String key = field.name;
			int mode = JsonSettings.defaultMode;
			if (key == null) {
				appendable.append("null");
			} else if (!writer.quoteNamePolicy.shouldQuote(key)) {
				appendable.append(key);
			} else {
				appendable.append('"');
				JsonValueWriter.escape(key, appendable, writer);
				appendable.append('"');
			}
			appendable.append(':');

			if (val instanceof String) writer.writeString(appendable, (String) val);
			else JsonValueWriter.writeValue(val, appendable, writer);
		}
		
		appendable.append('}');
		
	}
}
