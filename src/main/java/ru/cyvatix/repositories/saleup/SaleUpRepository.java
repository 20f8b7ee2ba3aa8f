/*
 * Suggests up to three dearer but faster alternatives to a selected flight proposal. From the full
 * result list it keeps only proposals that are dearer, shorter, rated no lower, differ in
 * app-currency price and stay under a price-dependent surcharge cap. It then splits their duration
 * span into three equal bands, picks the cheapest in each, and keeps a band's pick only if it
 * undercuts every earlier pick. Each survivor becomes a SaleUpItem with minutes saved and a
 * signed, formatted price difference.
 */
package ru.cyvatix.repositories.saleup;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.utils.PriceUtil;

public class SaleUpRepository {

	/**
	 * Below this many proposals in the input list, no suggestions are produced at all.
	 */
	private static final int MIN_TICKETS_COUNT_TO_SHOW_SALE_UP = 10;
	/**
	 * Number of equal duration bands; it also caps how many items one call can return.
	 */
	private static final int DURATION_INTERVALS_COUNT = 3;

	@Inject
	public SaleUpRepository() {
	}

	/**
	 * Returns an empty list when proposals has fewer than ten entries; filtering works on a copy,
	 * so the caller's list is not changed.
	 */
	public List<SaleUpItem> getSaleUpItemsForProposal(List<Proposal> proposals, Proposal proposal, int oldPricesPolicy) {
		List<SaleUpItem> items = new ArrayList<>();
		if (proposals.size() < MIN_TICKETS_COUNT_TO_SHOW_SALE_UP) {
			return items;
		}

		List<Proposal> mostSuitableProposals = getSuitableProposals(proposals, proposal);

		return convertToSaleUpItems(mostSuitableProposals, proposal, oldPricesPolicy);
	}

	private List<SaleUpItem> convertToSaleUpItems(List<Proposal> mostSuitableProposals, Proposal proposal, int oldPricesPolicy) {
		List<SaleUpItem> items = new ArrayList<>();
		for (Proposal ticket : mostSuitableProposals) {
			items.add(createSaleUpItem(proposal, ticket, oldPricesPolicy));
		}

		return items;
	}

	private List<Proposal> getSuitableProposals(List<Proposal> proposals, Proposal proposal) {
		List<Proposal> suitableProposals = new ArrayList<>(proposals);

		removeUnsuitableProposals(suitableProposals, proposal);

		return getMostSuitableProposals(suitableProposals);
	}

	private List<Proposal> getMostSuitableProposals(List<Proposal> proposals) {
		List<Proposal> mostSuitableProposals = new ArrayList<>();
		// Example: durations 120 to 300 give borders 120 and 301, step about 60.3, bands
		// [120,180.3), [180.3,240.7), [240.7,301). With an empty list no band finds a proposal, so
		// the result is empty.
		Pair<Double, Double> durationBorders = getMinMaxDuration(proposals);

		Double durationRange = durationBorders.second - durationBorders.first;
		double stepSize = durationRange / DURATION_INTERVALS_COUNT;
		for (int i = 0; i < DURATION_INTERVALS_COUNT; i++) {
			Double startTime = durationBorders.first + i * stepSize;

			Pair<Double, Double> boundTime = new Pair<>(startTime, startTime + stepSize);

			Proposal ticket = getCheapestProposalInDurationInterval(proposals, boundTime);

			// Bands run from shortest to longest, so each kept pick is longer and strictly cheaper
			// than all earlier picks.
			if (ticket != null && isProposalCheaperThanOthers(ticket, mostSuitableProposals)) {
				mostSuitableProposals.add(ticket);
			}
		}
		// Reversing puts the longest, cheapest pick first and the shortest, dearest one last.
		Collections.reverse(mostSuitableProposals);

		return mostSuitableProposals;
	}

	private boolean isProposalCheaperThanOthers(Proposal proposal, List<Proposal> otherProposals) {
		for (Proposal showedProposal : otherProposals) {
			// Equal prices count as not cheaper; an empty list yields true.
			if (proposal.getTotalPriceWithFilters() >= showedProposal.getTotalPriceWithFilters()) {
				return false;
			}
		}

		return true;
	}

	private Pair<Double, Double> getMinMaxDuration(List<Proposal> proposals) {
		double minDuration = Integer.MAX_VALUE;
		double maxDuration = Integer.MIN_VALUE;

		for (Proposal proposal : proposals) {
			Double duration = (double) proposal.getDurationInMinutes();
			maxDuration = Math.max(duration, maxDuration);
			minDuration = Math.min(duration, minDuration);
		}
		// Adding one keeps the longest duration inside the last band, whose upper bound is
		// exclusive.
		return new Pair<>(minDuration, maxDuration + 1);
	}

	private void removeUnsuitableProposals(List<Proposal> proposals, Proposal selectedProposal) {
		Iterator<Proposal> iterator = proposals.iterator();
		while (iterator.hasNext()) {
			Proposal proposal = iterator.next();

			long selectedPrice = selectedProposal.getTotalPriceWithFilters();
			long priceDiff = proposal.getTotalPriceWithFilters() - selectedPrice;
			// Keep a proposal only if all hold: strictly dearer, strictly shorter, rating not
			// below the selected one, a different app-currency price, and a surcharge within the
			// cap. The selected proposal fails the price test and is always dropped.
			if (!(
					proposal.getTotalPriceWithFilters() > selectedPrice
							&& proposal.getDurationInMinutes() < selectedProposal.getDurationInMinutes()
							&& !(proposal.getRating() < selectedProposal.getRating())
							&& !isPricesInAppCurrencyEqual(proposal.getTotalPriceWithFilters(), selectedPrice)
							&& isProposalPassedByDelta(proposal.getTotalPriceWithFilters(), priceDiff)
			)) {
				iterator.remove();
			}
		}
	}

	private boolean isPricesInAppCurrencyEqual(long price1, long price2) {
		return PriceUtil.getPriceInAppCurrency(price1) == PriceUtil.getPriceInAppCurrency(price2);
	}

	private SaleUpItem createSaleUpItem(Proposal selectedPricedProposal, Proposal saleUpProposal, int oldPricesPolicy) {
		// Minutes saved is the selected duration minus the suggestion's, positive for anything
		// that passed filtering.
		return new SaleUpItem(saleUpProposal.getSign(),
				selectedPricedProposal.getDurationInMinutes() - saleUpProposal.getDurationInMinutes(),
				getFormattedPriceDelta(selectedPricedProposal, saleUpProposal, oldPricesPolicy));
	}

	private String getFormattedPriceDelta(Proposal selectedPricedProposal, Proposal saleUpProposal, int oldPricesPolicy) {
		long priceForCurrentProposal = PriceUtil.getPriceInAppCurrency(saleUpProposal.getTotalPriceWithFilters());
		long totalPrice = PriceUtil.getPriceInAppCurrency(selectedPricedProposal.getTotalPriceWithFilters());
		// Both prices are converted before subtracting, so the delta is in app currency; zero or
		// positive gets a "+ " prefix.
		long priceDelta = priceForCurrentProposal - totalPrice;
		String formattedPriceDelta = PriceUtil.formatConvertedPrice(priceDelta, oldPricesPolicy);

		String plus = priceDelta < 0 ? "" : "+ ";
		return plus + formattedPriceDelta;
	}

	@Nullable
	private Proposal getCheapestProposalInDurationInterval(List<Proposal> proposals, Pair<Double, Double> durationTimeInterval) {
		Proposal cheapestProposal = null;
		for (Proposal proposal : proposals) {
			long durationTime = proposal.getDurationInMinutes();
			// Bands are half-open; with equal prices the earliest proposal in list order is kept.
			if (durationTime >= durationTimeInterval.first && durationTime < durationTimeInterval.second) {
				if (cheapestProposal == null || proposal.getTotalPriceWithFilters() < cheapestProposal.getTotalPriceWithFilters()) {
					cheapestProposal = proposal;
				}
			}
		}

		return cheapestProposal;
	}

	// The more expensive the ticket, the smaller the allowed relative surcharge
	private boolean isProposalPassedByDelta(long totalPrice, long priceDelta) {
		// The band is chosen by the candidate's own price, not the selected one. Example:
		// candidate 8000, selected 5000, delta 3000; 8000 falls in the second band, cap 4000, so
		// it passes.
		if (totalPrice <= 5000) {
			return priceDelta <= totalPrice;
		} else if (totalPrice <= 10000) {
			return priceDelta <= totalPrice * 0.5;
		} else if (totalPrice <= 20000) {
			return priceDelta <= totalPrice * 0.25;
		} else if (totalPrice <= 40000) {
			return priceDelta <= totalPrice * 0.2;
		} else {
			return priceDelta <= totalPrice * 0.15;
		}
	}

}
