/*
 * Builds the payment screen's data and runs the booking calls for the assisted booking flow.
 * loadPaymentModel combines the init data with the user's booking params: the selected tariff, the
 * flight segments, the passengers and the baggage. startPaymentProcess sends the card and any
 * accepted price change to the repository's bookTicket. scheduleBookingEnsure follows up with
 * confirmBooking after a fixed delay. The three setters write flags into the shared
 * AssistedBookingDataStore.
 */
package ru.cyvatix.screen.assistedbooking.payment

import cyvatix.common.di.scope.ScreenScope
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.model.AssistedBookingPaymentParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.repository.model.BookingError
import cyvatix.flights.booking.assisted.repository.model.BookingResult
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore
import ru.cyvatix.screen.assistedbooking.firststep.baggage.AssistedBaggageUtil
import ru.cyvatix.screen.assistedbooking.firststep.baggage.BaggageType
import ru.cyvatix.screen.assistedbooking.payment.view.CreditCardView
import ru.cyvatix.screen.assistedbooking.payment.view.PaymentBaggageInfoView
import ru.cyvatix.screen.documents.util.transliterate
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil

@ScreenScope
class PaymentInteractor @Inject constructor(
    val assistedBookingInitParams: AssistedBookingInitParams,
    private val assistedBookingParams: AssistedBookingParams,
    private val assistedBookingInitData: AssistedBookingInitData,
    private val assistedBookingRepository: AssistedBookingRepository,
    private val assistedBookingDataStore: AssistedBookingDataStore,
    private val devSettings: DevSettings,
    private val strings: StringProvider
) {

    fun getLegalUrl(): String = assistedBookingInitData.gateInfo.legalUrl

    fun getContacts(): AssistedBookingParams.ContactData = assistedBookingParams.contacts

    /**
     * The body runs only when the Single is subscribed. If no tariff matches selectedTariffId,
     * first throws NoSuchElementException, which reaches the subscriber as an error instead of
     * being thrown to the caller.
     */
    fun loadPaymentModel(): Single<PaymentFragment.PaymentViewModel> = Single.fromCallable {
        assistedBookingInitData.tariffs
            .first { it.id == assistedBookingParams.selectedTariffId }
            .let { tariffData ->
                val paymentInfo = tariffData.paymentInfo
                // Each segment becomes one row. Its date, origin and departure time come from the
                // first flight and its destination and arrival time from the last, so connections
                // do not appear. A segment with no flights makes first() throw.
                val segments = assistedBookingInitData.ticket.segments.map { segment ->
                    val first = segment.flights.first()
                    val last = segment.flights.last()

                    PaymentFragment.PaymentViewModel.PaymentFlightModel(
                        date = first.departureDate,
                        origin = first.departure,
                        destination = last.arrival,
                        departureTime = first.departureTime,
                        arrivalTime = last.arrivalTime
                    )
                }

                val documents = assistedBookingParams.passengers.map {
                    val fullName = "${it.firstName} ${it.lastName}".let { name ->
                        if (it.secondName != null && it.noSecondName == false) {
                            "$name ${it.secondName}"
                        } else {
                            name
                        }
                    }
                    val birthDate = DateUtils.convertDateFromServerFormatTo(it.birthDate, "dd.MM.yyyy")
                    val documentNumber = it.document.number
                    // This when is used as a value and has no else branch, so it must cover every
                    // Gender constant. A new gender needs its own branch here.
                    val sex = when (it.gender) {
                        AssistedBookingParams.Gender.MALE -> PersonalInfo.Sex.MALE
                        AssistedBookingParams.Gender.FEMALE -> PersonalInfo.Sex.FEMALE
                    }
                    PaymentFragment.PaymentViewModel.PaymentDocumentModel(fullName, birthDate, documentNumber, sex)
                }

                // Only adults and children are summed. The result multiplies the tariff's baggage
                // counts. For example, 2 adults and 1 child with 1 bag per person give a count of
                // 3.
                val passengerCount = assistedBookingInitData.passengersCount.run { adults + children }

                val includedBaggage = with(AssistedBaggageUtil) {
                    // This repeats the tariff lookup from the top of the method, using the same
                    // selectedTariffId match.
                    assistedBookingInitData.tariffs.first { it.id == assistedBookingParams.selectedTariffId }.baggage()
                }.map { baggage ->
                    val title = AssistedBaggageUtil.buildTitle(baggage.weight, baggage.type, strings)
                    PaymentBaggageInfoView.PaymentBaggageInfoModel.Baggage(title, baggage.count * passengerCount)
                }

                // Extra baggage counts are used as given, not multiplied by passengers, and are
                // always titled as BAGGAGE. When an included item and an extra item get the same
                // title, they merge below. For example, 3 included plus 1 extra give a count of 4.
                val extraPurchasedBaggage = assistedBookingParams.extraBaggage.baggage.map { baggage ->
                    val title = AssistedBaggageUtil.buildTitle(baggage.weight, BaggageType.BAGGAGE, strings)
                    PaymentBaggageInfoView.PaymentBaggageInfoModel.Baggage(title, baggage.count)
                }

                // Items with the same title are merged and their counts summed
                val allPurchasedBaggage = (includedBaggage + extraPurchasedBaggage)
                    .groupingBy { it.title }
                    .fold(0) { counter, baggage -> counter + baggage.count }
                    .map { (title, count) -> PaymentBaggageInfoView.PaymentBaggageInfoModel.Baggage(title, count) }
                    .let(PaymentBaggageInfoView::PaymentBaggageInfoModel)

                // totalPrice is the tariff total plus the extra baggage price, rounded to cents.
                // passengersCount is the size of the passenger list, not the adults-plus-children
                // sum. The cardholder is prefilled from the first passenger's transliterated name,
                // and first() throws if the list is empty.
                PaymentFragment.PaymentViewModel(
                    flights = segments,
                    documents = documents,
                    baggageInfo = allPurchasedBaggage,
                    totalPrice = PriceUtil.roundPriceToCents(paymentInfo.totalAmount + assistedBookingParams.extraBaggage.totalPrice),
                    currency = paymentInfo.currency,
                    passengersCount = assistedBookingParams.passengers.size,
                    agencyName = assistedBookingInitParams.agencyName,
                    cardholder = assistedBookingParams.passengers.first().let {
                        "${it.firstName} ${it.lastName}".transliterate()
                    },
                    isCardNumberValidationDisabled = devSettings.assistedBookingDisableCardNumberValidation.get()
                )
            }
    }

    /**
     * A null agreedPriceChange means the user accepted no price change, and the payment params
     * then carry a null price.
     */
    fun startPaymentProcess(
        creditCardData: CreditCardView.CreditCardModel,
        agreedPriceChange: BookingError.PriceChangedError.PriceChange?
    ): Single<BookingResult> {
        val card = AssistedBookingPaymentParams.PaymentCard(
            number = creditCardData.number,
            expirationDate = creditCardData.expDate,
            cardholderName = creditCardData.cardholderName,
            securityCode = creditCardData.cvv
        )
        // A Delta change sends only the difference, while a NewPrice change sends the full new
        // amount. Both use the change's currency, and the value is passed on without being
        // converted.
        val price = agreedPriceChange?.let { change ->
            AssistedBookingPaymentParams.Price(
                value = when (change) {
                    is BookingError.PriceChangedError.PriceChange.Delta -> change.delta
                    is BookingError.PriceChangedError.PriceChange.NewPrice -> change.newPrice
                },
                currency = change.currency
            )
        }
        return assistedBookingRepository.bookTicket(
            initParams = assistedBookingInitParams,
            initData = assistedBookingInitData,
            bookingParams = assistedBookingParams,
            paymentParams = AssistedBookingPaymentParams(card, price)
        )
    }

    /**
     * Waits three seconds and then calls confirmBooking. Single.timer emits on RxJava's
     * computation scheduler by default, so the repository call starts there. Disposing before the
     * timer fires means confirmBooking is never called.
     */
    fun scheduleBookingEnsure(): Single<BookingResult> {
        return Single.timer(3, TimeUnit.SECONDS)
            .flatMap { ensureBooking() }
    }

    private fun ensureBooking(): Single<BookingResult> {
        return assistedBookingRepository.confirmBooking(
            initParams = assistedBookingInitParams,
            initData = assistedBookingInitData
        )
    }

    fun setDocumentNumberToEdit(documentNumber: String) {
        assistedBookingDataStore.documentNumberToEdit = documentNumber
    }

    /**
     * The value is stored as given, so calling this with false overwrites an earlier true in the
     * data store.
     */
    fun markBookingAsFinished(success: Boolean) {
        assistedBookingDataStore.ticketWasBought = success
    }

    fun setNeedToEditBaggage(needToEditBaggage: Boolean) {
        assistedBookingDataStore.needToEditBaggage = needToEditBaggage
    }
}
