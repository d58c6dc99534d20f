/*
 * Holds one ticket listing as parsed by Gson, with read-only getters. The SerializedName
 * annotations map JSON keys such as start_date and buying_url onto the fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class Ticket {

	private String id = "";
	private String title = "";
	private String venue = "";

	 @SerializedName("start_date")
	private String startDate = "";

	 @SerializedName("end_date")
	private String endDate = "";

	@SerializedName("vignette")
	private String imageUrl = "";

	@SerializedName("thumbnail_url")
	private String thumbnailUrl = "";

	/**
	 * Unlike the other fields, this one has no empty default, so it stays null when the key is
	 * absent.
	 */
	@SerializedName("buying_url")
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
