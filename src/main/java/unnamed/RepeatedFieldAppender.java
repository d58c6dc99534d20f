/*
 * Hands each value to the field's accessor via setValue together with the current value, then
 * returns the same instance.
 */
package unnamed;

import java.util.List;

public class RepeatedFieldAppender implements RequestHandler {

	@Override
	public Object handle(String accessMode, ModelInfo meta, Object instance, FieldInfo field, List<ValueHolder> values) {

		// get an accessor to do the work

		final FieldAccessor accessor = ((MappedFieldInfo) field).fieldHolder.accessor;

		// append values

		if (values != null && values.size() > 0) {

			for (ValueHolder value : values) {

				// A value is skipped when isSet is false, and getValue is read again on each pass.
				if (accessor.isSet(instance)) {
					accessor.setValue(instance, accessor.getValue(instance), value.getValue());
				}
			}
		}

		return instance;
	}
}
