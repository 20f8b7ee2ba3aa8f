package ru.cyvatix.firebase.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A price update from a subscription push: the new price and its change since the last one, in
 * the unified currency; ticketId is set for ticket subscriptions.
 */
public class Price {

	/**
	 * Gson fills these fields by name. A missing ticket_id stays null.
	 */
	@SerializedName("ticket_id")
	private String ticketId;

	/**
	 * A missing value or delta stays 0, so a zero is not always a real price.
	 */
	@SerializedName("value")
	private long value;

	@SerializedName("delta")
	private long delta;

	public String getTicketId() {
		return ticketId;
	}

	public long getValue() {
		return value;
	}

	public long getDelta() {
		return delta;
	}
}
