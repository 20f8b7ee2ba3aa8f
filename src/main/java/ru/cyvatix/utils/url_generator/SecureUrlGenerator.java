/*
 * Builds a booking URL from a caller-supplied template: url() replaces every occurrence of three
 * placeholder tokens with a route-and-passengers descriptor, a signature from the proposal's
 * carrier, segments, sign and price, and the search completion date. Instances come only from
 * from(), keep their inputs, and recompute every part on each url() call.
 */
package ru.cyvatix.utils.url_generator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.ProposalSegment;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;

public class SecureUrlGenerator {

	private static final String SIGNATURE = "<SIGNATURE>";
	private static final String SEARCH_DATE = "<SEARCH_DATE>";
	private static final String SEARCH_INFO = "<SEARCH_INFO>";
	private final String urlTemplate;
	private final SearchParams searchParams;
	private final Proposal proposal;
	private final long searchCompletionTimestamp;
	private final SimpleDateFormat searchDateFormat;

	private SecureUrlGenerator(String urlTemplate, SearchParams searchParams, Proposal proposal, long searchCompletionTimestamp) {
		this.urlTemplate = urlTemplate;
		this.searchParams = searchParams;
		this.proposal = proposal;
		this.searchCompletionTimestamp = searchCompletionTimestamp;
		// Day, month and year with no separators, fixed to UTC so the result does not depend on
		// the device zone; timestamp 0 formats as 01011970.
		searchDateFormat = new SimpleDateFormat("ddMMyyyy");
		searchDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
	}

	public static SecureUrlGenerator from(String urlTemplate, SearchParams searchParams, Proposal proposal, long searchCompletionTimestamp) {
		return new SecureUrlGenerator(urlTemplate, searchParams, proposal, searchCompletionTimestamp);
	}

	public String url() {
		// All three parts are computed before any replacement, so missing params or proposal fail
		// here even if the template lacks that token.
		return urlTemplate.replace(SEARCH_INFO, generateSearchInfo(searchParams))
				.replace(SIGNATURE, generateSignature(proposal))
				.replace(SEARCH_DATE, generateSearchDate(searchCompletionTimestamp));
	}

	private String generateSignature(Proposal proposal) {
		StringBuilder builder = new StringBuilder();
		builder.append(proposal.getValidatingCarrier());
		for (ProposalSegment segment : proposal.getSegments()) {
			builder.append(generateProposalSegmentSignature(segment));
		}
		// Layout is carrier, one block per segment, then _sign_bestPrice; with no segments the
		// underscore follows the carrier directly.
		builder
				.append("_")
				.append(proposal.getSign())
				.append("_")
				.append(proposal.getBestPrice());
		return builder.toString();
	}

	private String generateProposalSegmentSignature(ProposalSegment segment) {
		List<Flight> flights = segment.getFlights();
		// An empty flight list throws IndexOutOfBoundsException here; departure is taken from the
		// first leg and arrival from the last.
		Flight firstFlight = flights.get(0);
		Flight lastFlight = flights.get(flights.size() - 1);
		return Long.toString(firstFlight.getLocalDepartureTimestamp())
				+ Long.toString(lastFlight.getLocalArrivalTimestamp())
				+ getSummaryDurationStringWithStaticLength(flights, 6)
				+ getIatas(flights);
	}

	private String getIatas(List<Flight> flights) {
		StringBuilder builder = new StringBuilder();
		for (Flight flight : flights) {
			builder.append(flight.getDeparture());
			builder.append(flight.getArrival());
		}
		return builder.toString();
	}

	private String getSummaryDurationStringWithStaticLength(List<Flight> flights, int length) {
		// The width is a minimum: legs of 90 and 45 minutes give 8100 seconds, rendered 008100;
		// totals above 999999 are not cut.
		return String.format("%0" + Integer.toString(length) + "d", getSummaryDurationInSec(flights));
	}

	private int getSummaryDurationInSec(List<Flight> flights) {
		int durationInSec = 0;
		for (Flight flight : flights) {
			durationInSec += flight.getDuration() * 60;
		}
		return durationInSec;
	}

	private String generateSearchDate(long timestamp) {
		Date date = new Date(timestamp);
		return searchDateFormat.format(date);
	}

	private String generateSearchInfo(SearchParams params) {
		StringBuilder builder = new StringBuilder();
		builder.append(getPathSegmentsString(params));
		// Only trip class C adds the b marker. Zero children or infants are omitted, so 2 adults,
		// 1 child and 0 infants give 21.
		if (params.getTripClass().equals("C")) builder.append("b");
		Passengers passengers = params.getPassengers();
		builder.append(passengers.getAdults());
		if (passengers.getChildren() != 0) builder.append(passengers.getChildren());
		if (passengers.getInfants() != 0) builder.append(passengers.getInfants());
		return builder.toString();
	}

	private String getPathSegmentsString(SearchParams params) {
		StringBuilder builder = new StringBuilder();
		List<Segment> segments = params.getSegments();
		String prev = "";
		for (Segment segment : segments) {
			// A segment starting at the previous destination (case-insensitive) writes neither
			// dash nor origin: MOW to LED then LED to MOW yields MOW, date, LED, date, MOW, while
			// LED then AER adds -AER before the date.
			if (!prev.isEmpty() && !prev.equalsIgnoreCase(segment.getOrigin())) builder.append("-");
			if (prev.isEmpty() || !prev.equalsIgnoreCase(segment.getOrigin())) builder.append(segment.getOrigin());
			builder.append(UrlGeneratorUtil.getFlightDateForSearchUid(segment.getDate()));
			builder.append(segment.getDestination());
			prev = segment.getDestination();
		}
		return builder.toString();
	}
}
