package ru.cyvatix.api.bestprices.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One cheapest ticket from the origin, as stored (as JSON) and shown by the widget. The price is in
 * the unified currency; the distance is in kilometres; dates are "yyyy-MM-dd", the return date is
 * null for one-way tickets.
 */
public class BestPriceItem {

	@SerializedName("origin")
	private String origin;

	@SerializedName("destination")
	private String destination;

	@SerializedName("depart_date")
	private String departDate;

	@Nullable
	@SerializedName("return_date")
	private String returnDate;

	/**
	 * The key is "value", not "price"; the stored widget JSON uses these keys too, so changing one
	 * breaks reading saved items.
	 */
	@SerializedName("value")
	private int price;

	/**
	 * A missing number stays 0.
	 */
	@SerializedName("distance")
	private int distance;

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public String getDepartDate() {
		return departDate;
	}

	@Nullable
	public String getReturnDate() {
		return returnDate;
	}

	public int getPrice() {
		return price;
	}

	public int getDistance() {
		return distance;
	}
}
