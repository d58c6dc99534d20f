package unnamed;

public class Ticket {

	private String id = "";
	private String title = "";
	private String venue = "";

	 @JsonName("start_date")
	private String startDate = "";

	 @JsonName("end_date")
	private String endDate = "";

	@JsonName("vignette")
	private String imageUrl = "";

	@JsonName("thumbnail_url")
	private String thumbnailUrl = "";

	/**
	 * No default here, so getTicketUrl() returns null until a value is set.
	 */
	@JsonName("buying_url")
	private String ticketUrl;

	public String getEndDate() {
		return endDate;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getTicketUrl() {
		return ticketUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getVenue() {
		return venue;
	}
}
