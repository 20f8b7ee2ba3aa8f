/*
 * A developer screen that lists the app's dialogs and opens any one of them with fixed sample
 * data. onCreateView inflates the layout and gives its RecyclerView a vertical LinearLayoutManager
 * and a DialogListAdapter built from dialogsList. The adapter receives this fragment as its click
 * listener, so a tapped row's position comes back to onItemClick. onItemClick looks up the label
 * at that position, builds the matching dialog and hands it to createDialog. Each label serves as
 * both the row text and the key that picks a dialog, so the list order and the when branches must
 * stay in step.
 */
package ru.cyvatix.screen.dev.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdelia.utils.BuildInfo

import java.util.Date

import org.threeten.bp.LocalDate

import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.searching.view.DirectFlightsDialog
import ru.cyvatix.ui.dialogs.ConfirmationDialog
import ru.cyvatix.ui.dialogs.NoGoogleSearchAppDialog
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.ui.dialogs.SwapTextDialogFragment
import ru.cyvatix.ui.dialogs.airlines.AirlineTypoDialog
import ru.cyvatix.ui.dialogs.apprate.RateDialog
import ru.cyvatix.ui.dialogs.assistedBooking.EmailSuggestDialog
import ru.cyvatix.ui.dialogs.base.GoofyDialog
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.ui.dialogs.results.AlternativeRouteDialog
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog
import ru.cyvatix.ui.dialogs.settings.SettingsDialog
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog
import ru.cyvatix.ui.fragment.BaseFragment

class DialogShowroomFragment : BaseFragment(), DialogListAdapter.ItemClickListener {

    /**
     * Each label is shown as row text and also compared by string equality in onItemClick. Two
     * identical labels would both open whichever branch comes first in the when.
     */
    companion object {
        /**
         * One row stands for a group of error numbers, and its branch shows a single common login
         * error.
         */
        const val ERROR = "1,2,3,4 - Ошибки"
        const val EMPTY_SEARCH = "5 - Пустой результат поиска"
        const val INVALID_FILTERS = "6 - Неверные фильтры поиска. Ничего не найдено"
        const val GEO_PERMISSIONS = "8 - Требуется разрешение на доступ к геолокации"
        const val CAM_PERMISSIONS = "9 - Требуется разрешение на доступ к камере"
        const val OLD_SEARCH_RESULTS = "10 - Результаты поиска могли устареть"
        const val ONLY_ADULTS_PRICE_CALENDAR = "11 - Календарь цен доступен только для взрослых"
        const val ONLY_ECONOM_PRICE_CALENDAR = "12 - Календарь цен доступен только для эконом класса"
        const val ONLY_SIMPLE_PRICE_CALENDAR = "13 - Календарь цен доступен только для простого поиска"
        const val GOOGLE_NOT_INSTALLED = "14 - Не установлено приложение Google"
        const val PROGRESS = "16 - Диалог прогресса"
        const val AIRPORT_TYPO = "17 - Диалог ошибки в данных авиакомпании"
        const val PASSENGER_REMOVE_CONFIRM = "19 - Подтвердить удаление пассажира"
        const val SUBSCRIPTION_REMOVE_CONFIRM = "20 - Предупреждение при удалении направления из избранного"
        const val CHANGE_NAME_AND_SURNAME = "21 - Вы перепутали поля имени и фамилии поменять их местами?"
        const val RATE = "22 - Оценка приложени"
        const val DIRECT_FLIGHTS = "24 - Диалог прямых рейсов"
        const val EMAIL_SUGGESTION_DIALOG = "25 - диалог подсказки e-mail"
        const val DOCUMENT_IS_CHANGED_WARNING = "26 - Изменения будут потеряны. Продолжить?"
        const val DOCUMENT_IS_EXPIRING = "27 — Срок действия документа истекает"
        const val ALTERNATIVE_ROUTE_NEW_SEARCH = "28 — Новый поиск по альтернативному маршруту"
        const val ASSISTED_TICKETS_PREAUTH = "29 — Сообщение о необходимости пройти антифрод проверку на Tickets"
        const val PURCHASE_BROWSER_EXIT_CONFIRM = "30 - Предупреждение о выходе из браузера"
    }

    /**
     * Row positions follow this order. A label left out of this list gets no row, so its branch in
     * onItemClick can never run.
     */
    private val dialogsList = listOf(
        ERROR,
        EMPTY_SEARCH,
        INVALID_FILTERS,
        GEO_PERMISSIONS,
        CAM_PERMISSIONS,
        OLD_SEARCH_RESULTS,
        ONLY_ADULTS_PRICE_CALENDAR,
        ONLY_ECONOM_PRICE_CALENDAR,
        ONLY_SIMPLE_PRICE_CALENDAR,
        GOOGLE_NOT_INSTALLED,
        PROGRESS,
        AIRPORT_TYPO,
        PASSENGER_REMOVE_CONFIRM,
        SUBSCRIPTION_REMOVE_CONFIRM,
        CHANGE_NAME_AND_SURNAME,
        RATE,
        DIRECT_FLIGHTS,
        EMAIL_SUGGESTION_DIALOG,
        DOCUMENT_IS_CHANGED_WARNING,
        DOCUMENT_IS_EXPIRING,
        ALTERNATIVE_ROUTE_NEW_SEARCH,
        ASSISTED_TICKETS_PREAUTH,
        PURCHASE_BROWSER_EXIT_CONFIRM
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.dev_dialog_showroom_fragment, container, false)

        // The !! throws if the layout has no view with this id.
        val layoutRecycler = rootView.findViewById<RecyclerView>(R.id.rvDialogsList)!!
        layoutRecycler.layoutManager = LinearLayoutManager(activity)

        // This is the same RecyclerView found above, looked up a second time to attach the
        // adapter.
        val adapterRecycler = rootView.findViewById<RecyclerView>(R.id.rvDialogsList)!!
        adapterRecycler.adapter = createAdapter()

        return rootView
    }

    /**
     * Passing this as the listener is what routes row taps back to onItemClick.
     */
    fun createAdapter() = DialogListAdapter(dialogsList, this)

    /**
     * The position indexes dialogsList directly, so a position outside 0 until dialogsList.size
     * throws IndexOutOfBoundsException. Every label in the list has its own branch, so the empty
     * else branch is not reached for list positions.
     */
    override fun onItemClick(position: Int) {
        when (dialogsList[position]) {
            ERROR -> createDialog(ErrorDialog.Factory.create(R.string.error_common_login_error))
            // The message depends on the build flavour. IXDELIA builds show the change-dates
            // text, and every other app type shows the price-map text. The reference comparison
            // works because AppType values are single enum-style instances.
            EMPTY_SEARCH -> createDialog(ErrorDialog.Factory.create(if (AppComponent.get().appBuildInfo().appType === BuildInfo.AppType.IXDELIA) R.string.label_no_results_change_dates else R.string.price_map_no_results))
            INVALID_FILTERS -> createDialog(InvalidFiltersDialog())
            // The geolocation and camera rows use the same settings dialog and differ only in the
            // message resource.
            GEO_PERMISSIONS -> createDialog(SettingsDialog.Factory.create(R.string.geolocation_permission_denied_dialog_message))
            CAM_PERMISSIONS -> createDialog(SettingsDialog.Factory.create(R.string.camera_and_read_storage_permission_denied_dialog_message))
            OLD_SEARCH_RESULTS -> createDialog(OutdatedTicketsDialog.create())
            // Rows 11 to 13 all show the error dialog with a warning title and differ only in the
            // message that names the unmet price-calendar condition.
            ONLY_ADULTS_PRICE_CALENDAR -> createDialog(ErrorDialog.Factory.create(R.string.toast_price_calendar_unavailable_passengers, title = R.string.dialog_title_warning))
            ONLY_ECONOM_PRICE_CALENDAR -> createDialog(ErrorDialog.Factory.create(R.string.toast_price_calendar_unavailable_business, title = R.string.dialog_title_warning))
            ONLY_SIMPLE_PRICE_CALENDAR -> createDialog(ErrorDialog.Factory.create(R.string.toast_price_calendar_unavailable_complex_search, title = R.string.dialog_title_warning))
            GOOGLE_NOT_INSTALLED -> createDialog(NoGoogleSearchAppDialog())
            PROGRESS -> createDialog(ProgressDialogWindow())
            // This passes an explicit null argument to the typo dialog's factory.
            AIRPORT_TYPO -> createDialog(AirlineTypoDialog.create(null))
            PASSENGER_REMOVE_CONFIRM -> createDialog(ConfirmationDialog.Factory.create(R.string.remove_passenger_warning))
            SUBSCRIPTION_REMOVE_CONFIRM -> createDialog(ConfirmationDialog.Factory.create(R.string.warning_remove_direction_dialog_content))
            CHANGE_NAME_AND_SURNAME -> createDialog(SwapTextDialogFragment())
            RATE -> createDialog(RateDialog())
            DIRECT_FLIGHTS -> {
                // The same date serves as every available and recommended date
                val date = Date()
                val dates = listOf(date)
                createDialog(
                    DirectFlightsDialog.create(
                        DirectFlightsData().apply {
                            departDates = dates
                            returnDates = dates
                            recommendedReturnDate = date
                            recommendedDepartDate = date
                        }
                    )
                )
            }
            EMAIL_SUGGESTION_DIALOG -> createDialog(
                EmailSuggestDialog.create("sugesstion@suggestion.sug")
            )
            DOCUMENT_IS_CHANGED_WARNING -> {
                // This title-only call passes both a positive and a negative button, so the dialog
                // asks the user to confirm or cancel.
                val title = getString(R.string.document_warning_dialog_title)
                createDialog(
                    GoofyDialog.create(
                        title,
                        positiveText = getString(R.string.action_button_continue),
                        negativeText = getString(R.string.btn_cancel)
                    )
                )
            }
            DOCUMENT_IS_EXPIRING -> {
                // Here the second positional argument carries the body text, and only a positive
                // OK button is given.
                val title = getString(R.string.dialog_document_is_expiring_title)
                createDialog(
                    GoofyDialog.create(
                        title,
                        getString(R.string.dialog_document_is_expiring_message),
                        positiveText = getString(R.string.label_ok)
                    )
                )
            }
            ALTERNATIVE_ROUTE_NEW_SEARCH -> {
                // The fixed outbound and return dates are built with the threetenbp LocalDate used
                // by the dialog's factory, and the return date falls after the outbound date.
                val dateThere = LocalDate.of(2020, 1, 1)
                val dateBack = LocalDate.of(2020, 2, 2)
                // The trailing lambda is empty, so this screen attaches no action to the dialog's
                // callback.
                createDialog(AlternativeRouteDialog.create("Москва", "Калуга", dateThere, dateBack) {})
            }
            ASSISTED_TICKETS_PREAUTH -> {
                // This row has the same shape as the expiring-document one, with a title, a
                // message and a single OK button.
                val title = getString(R.string.assisted_preauth_title)
                createDialog(
                    GoofyDialog.create(
                        title,
                        getString(R.string.assisted_tickets_preauth_message),
                        positiveText = getString(R.string.label_ok)
                    )
                )
            }
            PURCHASE_BROWSER_EXIT_CONFIRM -> {
                // In this row the positive button closes, while the negative button carries the
                // continue-purchase text.
                val title = getString(R.string.purchase_browser_exit_dialog_title)
                createDialog(
                    GoofyDialog.create(
                        title,
                        positiveText = getString(R.string.purchase_browser_exit_dialog_close),
                        negativeText = getString(R.string.purchase_browser_exit_dialog_continue_purchase)
                    )
                )
            }
            else -> {
            }
        }
    }
}
