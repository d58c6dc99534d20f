package unnamed;

/** Collection kinds a field can have. */
public enum FieldCollectionType {
	/**
	 * The isList flag is true only for VECTOR and PACKED_VECTOR.
	 */
	SCALAR(/* isList= */ false),
	VECTOR(/* isList= */ true),
	PACKED_VECTOR(/* isList= */ true),
	MAP(/* isList= */ false),
	;

	private FieldCollectionType(boolean isList) {
	}
}
