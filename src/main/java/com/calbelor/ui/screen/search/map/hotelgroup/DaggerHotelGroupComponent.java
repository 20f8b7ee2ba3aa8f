/*
 * Builds HotelGroupPresenter objects from a HotelGroupDependencies source and an InitialData value
 * that are both fixed when the component is created. A caller gets a Factory from factory(),
 * passes both inputs to create (which rejects null), and then calls presenter() on the result.
 * Each presenter() call builds a new presenter: it asks the dependencies object for eleven
 * collaborators, null-checks each one, and inserts the stored InitialData as the seventh argument.
 */
package com.calbelor.ui.screen.search.map.hotelgroup;

import dagger.internal.Preconditions;

public final class DaggerHotelGroupComponent implements HotelGroupComponent {
    /**
     * The presenter() method asks this object for its collaborators again on every call, so
     * nothing it returns is cached in this component.
     */
    private final HotelGroupDependencies hotelGroupDependencies;

    /**
     * This value was null-checked in Factory.create, so presenter() passes it on without checking
     * it again.
     */
    private final HotelGroupComponent.InitialData initialData;

    /**
     * Private, so instances come only from Factory.create, which has already rejected null for
     * both arguments.
     */
    private DaggerHotelGroupComponent(HotelGroupDependencies hotelGroupDependencies, HotelGroupComponent.InitialData initialDataParam) {
        this.hotelGroupDependencies = hotelGroupDependencies;
        this.initialData = initialDataParam;
    }

    /**
     * The returned factory holds no state, so it can be kept and reused to create any number of
     * components.
     */
    public static HotelGroupComponent.Factory factory() {
        return new Factory();
    }

    @Override
    public HotelGroupPresenter presenter() {
        // A getter that returns null makes checkNotNull throw a NullPointerException carrying this
        // message, so no presenter is built with a missing collaborator; the argument order
        // follows the HotelGroupPresenter constructor.
        return new HotelGroupPresenter(Preconditions.checkNotNull(hotelGroupDependencies.getSearchAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getFavoritesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getSearchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getFiltersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getSearchParams(), "Cannot return null from a non-@Nullable component method"), initialData, Preconditions.checkNotNull(hotelGroupDependencies.getProfilePreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getRxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getAppAnalyticsData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(hotelGroupDependencies.getFavoritesAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    private static final class Factory implements HotelGroupComponent.Factory {
        @Override
        public HotelGroupComponent create(HotelGroupComponent.InitialData initialData, HotelGroupDependencies hotelGroupDependencies) {
            // Checking here means a null fails at creation time rather than later in presenter().
            Preconditions.checkNotNull(initialData);
            Preconditions.checkNotNull(hotelGroupDependencies);
            return new DaggerHotelGroupComponent(hotelGroupDependencies, initialData);
        }
    }
}
