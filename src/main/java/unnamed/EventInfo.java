/*
 * Immutable event record: the constructor copies each builder field once, so later changes to a
 * builder don't reach EventInfo objects already built.
 */
package unnamed;

/** 이벤트 정보 */
public class EventInfo {
	
	public final long timestamp;
	
	public final String name;
	
	public final String category;
	
	public final String label;
	
	public final String action;
	
	public final String value;
	
	public final String source;

	public EventInfo(EventInfoBuilder builder) {
		this.timestamp = builder.timestamp;
		this.name = builder.name;
		this.category = builder.category;
		this.label = builder.label;
		this.action = builder.action;
		this.value = builder.value;
		this.source = builder.source;
	}

	/** 이벤트 정보 빌더 */
	public static class EventInfoBuilder {
		
		public long timestamp;
		/**
		 * name, category, label and action default to empty strings, while value and source stay
		 * null unless set.
		 */
		public String name = "";
		public String category = "";
		public String label = "";
		public String action = "";
		public String value;
		public String source;

		public EventInfo build() {
			return new EventInfo(this);
		}
	}
	
}
