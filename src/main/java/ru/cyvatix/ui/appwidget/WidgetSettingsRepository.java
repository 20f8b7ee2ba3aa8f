/*
 * Gives the widget settings screen access to the best-prices manager's direct flag and origin, and
 * a reactive lookup of the origin's place through the places repository; every call delegates
 * straight to one of the two injected objects.
 */
package ru.cyvatix.ui.appwidget;

import io.reactivex.Single;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public class WidgetSettingsRepository {

	private final BestPricesManager bestPricesManager;
	private final PlacesRepository placesRepository;

	@Inject
	public WidgetSettingsRepository(BestPricesManager bestPricesManager, PlacesRepository placesRepository) {
		this.bestPricesManager = bestPricesManager;
		this.placesRepository = placesRepository;
	}

	public boolean getWidgetDirectState() {
		return bestPricesManager.isDirect();
	}

	public void setWidgetDirectState(boolean isDirect) {
		bestPricesManager.setDirect(isDirect);
	}

	public Single<PlaceAutocompleteItem> getWidgetOriginIata() {
		// Single.just reads the origin when this method is called, not when the Single is
		// subscribed, so a later origin change is not reflected.
		return Single.just(bestPricesManager.getOrigin())
				.flatMap(iata -> placesRepository
						.getCityForIata(iata));
	}

	public String getWidgetOrigin() {
		return bestPricesManager.getOrigin();
	}

	public void setWidgetOrigin(String origin) {
		bestPricesManager.onDestinationSet(origin);
	}


}
