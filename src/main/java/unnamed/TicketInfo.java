/*
 * Gson-mapped ticket record exposed through getters. The string fields start as empty strings, so
 * keys missing from the input read as "" rather than null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TicketInfo {
	/**
	 * Boxed so that an absent type stays null, which getType reports as 0.
	 */
	private Integer type;
	private String name = "";
	private String place = "";
	private String startDate = "";
	private String endDate = "";
	private String startHour = "";
	private String endHour = "";
	private String purchaseDate = "";
	private String price = "";
	private String priceName = "";
	private String firstName = "";
	private String lastName = "";

	private String idTicket = "";
	/**
	 * Filled from the qrcode key, not from code.
	 */
	@SerializedName("qrcode")
	private String code = "";

	public String getCode() {
		// Whatever Strings.isEmpty treats as empty is reported as "0", so callers never receive
		// an empty code.
		return Strings.isEmpty(code) ? "0" : code;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getEndHour() {
		return endHour;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getIdTicket() {
		return idTicket;
	}

	public String getLastName() {
		return lastName;
	}

	public String getName() {
		return name;
	}

	public String getPlace() {
		return place;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceName() {
		return priceName;
	}

	public String getPurchaseDate() {
		return purchaseDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStartHour() {
		return startHour;
	}

	/**
	 * A null type returns 0 rather than failing on unboxing.
	 */
	public int getType() {
		return type == null ? 0 : type;
	}
}
