/*
 * Dagger factory that assembles the hotel screen interactor from thirteen interactors, one of them
 * the phase interactor, and four hotel repositories. The constructor only stores the seventeen
 * providers, and nothing is resolved until get(). get() asks each provider once and passes the
 * results positionally to the HotelScreenInteractor constructor. create() takes the same providers
 * in the same order and returns a new factory, while newInstance() takes ready instances and skips
 * providers entirely. The factory keeps no state besides the providers, so whether parts are
 * shared between built interactors depends only on the providers handed in.
 */
package com.calbelor.ui.screen.hotel.main.model;

import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor;
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor;
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor;
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor;
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor;
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor;
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the hotel screen interactor from the segment interactors and repositories, asking each provider on every get().
 */
public final class HotelScreenInteractor_Factory implements Factory<HotelScreenInteractor> {
  /**
   * Fields follow the interactor's constructor order rather than any sort by type. The offers
   * repository sits between the card and info interactors, and the repositories are interleaved
   * with the interactors. Keeping this one order lets get(), create() and newInstance() each pass
   * arguments in a single straight run.
   */
  private final Provider<BestOfferInteractor> bestOfferInteractorProvider;
  private final Provider<FavoriteInteractor> favoriteInteractorProvider;
  private final Provider<HotelAmenitiesInteractor> hotelAmenitiesInteractorProvider;
  private final Provider<HotelAppBarInteractor> hotelAppBarInteractorProvider;
  private final Provider<HotelBannerInteractor> hotelBannerInteractorProvider;
  private final Provider<HotelCardInteractor> hotelCardInteractorProvider;
  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;
  private final Provider<HotelInfoInteractor> hotelInfoInteractorProvider;
  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;
  private final Provider<HotelLocationInteractor> hotelLocationInteractorProvider;
  private final Provider<HotelRatingsRepository> hotelRatingsRepositoryProvider;
  private final Provider<HotelReviewsRepository> hotelReviewsRepositoryProvider;
  /**
   * HotelScreenPhaseInteractor lives in this package, which is why it is the only dependency here
   * without an import.
   */
  private final Provider<HotelScreenPhaseInteractor> hotelScreenPhaseInteractorProvider;
  /**
   * Named after the ratings segment while its type is RatingsInteractor; the newInstance parameter
   * keeps the same name.
   */
  private final Provider<RatingsInteractor> ratingsSegmentInteractorProvider;
  private final Provider<ReviewsInteractor> reviewsInteractorProvider;
  private final Provider<RoomAmenitiesInteractor> roomAmenitiesInteractorProvider;
  private final Provider<SuggestionsInteractor> suggestionsInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory never builds a
   * dependency. All seventeen parameters have distinct Provider types, so swapping two arguments
   * at a call site fails to compile rather than wiring the wrong part.
   */
  public HotelScreenInteractor_Factory(Provider<BestOfferInteractor> bestOfferInteractorProvider,
      Provider<FavoriteInteractor> favoriteInteractorProvider,
      Provider<HotelAmenitiesInteractor> hotelAmenitiesInteractorProvider,
      Provider<HotelAppBarInteractor> hotelAppBarInteractorProvider,
      Provider<HotelBannerInteractor> hotelBannerInteractorProvider,
      Provider<HotelCardInteractor> hotelCardInteractorProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoInteractor> hotelInfoInteractorProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelLocationInteractor> hotelLocationInteractorProvider,
      Provider<HotelRatingsRepository> hotelRatingsRepositoryProvider,
      Provider<HotelReviewsRepository> hotelReviewsRepositoryProvider,
      Provider<HotelScreenPhaseInteractor> hotelScreenPhaseInteractorProvider,
      Provider<RatingsInteractor> ratingsSegmentInteractorProvider,
      Provider<ReviewsInteractor> reviewsInteractorProvider,
      Provider<RoomAmenitiesInteractor> roomAmenitiesInteractorProvider,
      Provider<SuggestionsInteractor> suggestionsInteractorProvider) {
    // Assignments copy the provider references as given; a null provider would only surface when
    // get() calls it.
    this.bestOfferInteractorProvider = bestOfferInteractorProvider;
    this.favoriteInteractorProvider = favoriteInteractorProvider;
    this.hotelAmenitiesInteractorProvider = hotelAmenitiesInteractorProvider;
    this.hotelAppBarInteractorProvider = hotelAppBarInteractorProvider;
    this.hotelBannerInteractorProvider = hotelBannerInteractorProvider;
    this.hotelCardInteractorProvider = hotelCardInteractorProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelInfoInteractorProvider = hotelInfoInteractorProvider;
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.hotelLocationInteractorProvider = hotelLocationInteractorProvider;
    this.hotelRatingsRepositoryProvider = hotelRatingsRepositoryProvider;
    this.hotelReviewsRepositoryProvider = hotelReviewsRepositoryProvider;
    this.hotelScreenPhaseInteractorProvider = hotelScreenPhaseInteractorProvider;
    this.ratingsSegmentInteractorProvider = ratingsSegmentInteractorProvider;
    this.reviewsInteractorProvider = reviewsInteractorProvider;
    this.roomAmenitiesInteractorProvider = roomAmenitiesInteractorProvider;
    this.suggestionsInteractorProvider = suggestionsInteractorProvider;
  }

  /**
   * Builds a new HotelScreenInteractor on every call. Java evaluates arguments left to right, so
   * the providers are asked in parameter order, from the best offer interactor first to the
   * suggestions interactor last. If one of them throws, the later ones are not asked and nothing
   * is built. The order here must match the HotelScreenInteractor constructor exactly, because the
   * call is positional.
   */
  @Override
  public HotelScreenInteractor get() {
    return new HotelScreenInteractor(bestOfferInteractorProvider.get(), favoriteInteractorProvider.get(), hotelAmenitiesInteractorProvider.get(), hotelAppBarInteractorProvider.get(), hotelBannerInteractorProvider.get(), hotelCardInteractorProvider.get(), hotelOffersRepositoryProvider.get(), hotelInfoInteractorProvider.get(), hotelInfoRepositoryProvider.get(), hotelLocationInteractorProvider.get(), hotelRatingsRepositoryProvider.get(), hotelReviewsRepositoryProvider.get(), hotelScreenPhaseInteractorProvider.get(), ratingsSegmentInteractorProvider.get(), reviewsInteractorProvider.get(), roomAmenitiesInteractorProvider.get(), suggestionsInteractorProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor: it wraps the same seventeen providers, in
   * the same order, in a new factory without calling any of them.
   */
  public static HotelScreenInteractor_Factory create(Provider<BestOfferInteractor> bestOfferInteractorProvider,
      Provider<FavoriteInteractor> favoriteInteractorProvider,
      Provider<HotelAmenitiesInteractor> hotelAmenitiesInteractorProvider,
      Provider<HotelAppBarInteractor> hotelAppBarInteractorProvider,
      Provider<HotelBannerInteractor> hotelBannerInteractorProvider,
      Provider<HotelCardInteractor> hotelCardInteractorProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoInteractor> hotelInfoInteractorProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelLocationInteractor> hotelLocationInteractorProvider,
      Provider<HotelRatingsRepository> hotelRatingsRepositoryProvider,
      Provider<HotelReviewsRepository> hotelReviewsRepositoryProvider,
      Provider<HotelScreenPhaseInteractor> hotelScreenPhaseInteractorProvider,
      Provider<RatingsInteractor> ratingsSegmentInteractorProvider,
      Provider<ReviewsInteractor> reviewsInteractorProvider,
      Provider<RoomAmenitiesInteractor> roomAmenitiesInteractorProvider,
      Provider<SuggestionsInteractor> suggestionsInteractorProvider) {
    // Passes the providers through untouched; the returned factory caches nothing between get()
    // calls.
    return new HotelScreenInteractor_Factory(bestOfferInteractorProvider, favoriteInteractorProvider, hotelAmenitiesInteractorProvider, hotelAppBarInteractorProvider, hotelBannerInteractorProvider, hotelCardInteractorProvider, hotelOffersRepositoryProvider, hotelInfoInteractorProvider, hotelInfoRepositoryProvider, hotelLocationInteractorProvider, hotelRatingsRepositoryProvider, hotelReviewsRepositoryProvider, hotelScreenPhaseInteractorProvider, ratingsSegmentInteractorProvider, reviewsInteractorProvider, roomAmenitiesInteractorProvider, suggestionsInteractorProvider);
  }

  /**
   * Builds the interactor straight from dependencies that are already obtained, with no provider
   * involved, so nothing is fetched lazily. The parameter order again mirrors the
   * HotelScreenInteractor constructor, and each call gives a new instance.
   */
  public static HotelScreenInteractor newInstance(BestOfferInteractor bestOfferInteractor,
      FavoriteInteractor favoriteInteractor,
      HotelAmenitiesInteractor hotelAmenitiesInteractor,
      HotelAppBarInteractor hotelAppBarInteractor,
      HotelBannerInteractor hotelBannerInteractor,
      HotelCardInteractor hotelCardInteractor,
      HotelOffersRepository hotelOffersRepository,
      HotelInfoInteractor hotelInfoInteractor,
      HotelInfoRepository hotelInfoRepository,
      HotelLocationInteractor hotelLocationInteractor,
      HotelRatingsRepository hotelRatingsRepository,
      HotelReviewsRepository hotelReviewsRepository,
      HotelScreenPhaseInteractor hotelScreenPhaseInteractor,
      RatingsInteractor ratingsSegmentInteractor,
      ReviewsInteractor reviewsInteractor,
      RoomAmenitiesInteractor roomAmenitiesInteractor,
      SuggestionsInteractor suggestionsInteractor) {
    // Values are used as given, with no check here.
    return new HotelScreenInteractor(bestOfferInteractor, favoriteInteractor, hotelAmenitiesInteractor, hotelAppBarInteractor, hotelBannerInteractor, hotelCardInteractor, hotelOffersRepository, hotelInfoInteractor, hotelInfoRepository, hotelLocationInteractor, hotelRatingsRepository, hotelReviewsRepository, hotelScreenPhaseInteractor, ratingsSegmentInteractor, reviewsInteractor, roomAmenitiesInteractor, suggestionsInteractor);
  }
}
