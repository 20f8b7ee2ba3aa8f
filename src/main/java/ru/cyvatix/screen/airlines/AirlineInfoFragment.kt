/*
 * Shows one airline's details screen. The model arrives in the fragment arguments and is read back
 * in onCreate. onViewCreated then fills in the address, starts the logo load and reveals one
 * button for each non-empty link or contact field. Each click only posts an event on the shared
 * bus, carrying the field's value and in most cases the airline name. Buttons whose field is empty
 * are not touched, so they keep the visibility the layout gives them.
 */
package ru.cyvatix.screen.airlines

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.BusProvider
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.information.AnimalsClickedEvent
import ru.cyvatix.otto_events.information.BaggageClickedEvent
import ru.cyvatix.otto_events.information.CheckInButtonClickedEvent
import ru.cyvatix.otto_events.information.FeedbackClickedEvent
import ru.cyvatix.otto_events.information.PhoneClickedEvent
import ru.cyvatix.otto_events.information.SiteClickedEvent
import ru.cyvatix.otto_events.information.TypoClickedEvent
import ru.cyvatix.otto_events.information.WikiClickedEvent
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.ui.fragment.BaseFragment

class AirlineInfoFragment : BaseFragment() {

    /**
     * Every click handler on this screen posts its event to this one bus instance.
     */
    internal val eventBus = BusProvider.getInstance()
    /**
     * Assigned in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var airlineModel: AirlineViewModel

    companion object {

        private const val AIRLINE_MODEL = "airline_model"

        /**
         * Build the fragment through this factory: onCreate expects the model stored as a
         * Serializable under AIRLINE_MODEL and throws without it.
         */
        fun create(airlineModel: AirlineViewModel): AirlineInfoFragment {
            return AirlineInfoFragment().apply {
                val bundle = Bundle().apply { putSerializable(AIRLINE_MODEL, airlineModel) }
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so onCreate does not run again for
        // it and airlineModel stays assigned.
        retainInstance = true
        // Fails fast when the arguments are missing, lack the key or hold another type, because
        // the safe cast then yields null.
        airlineModel =
            arguments?.getSerializable(AIRLINE_MODEL) as? AirlineViewModel ?: throw IllegalArgumentException("partner_model must not be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_airline_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click lambdas below capture this local reference, so every event uses the model that
        // was read in onCreate.
        val airlineViewModel = airlineModel
        loadLogo(airlineViewModel.iata)
        // An empty address hides the field with GONE, which also frees its space in the layout.
        if (airlineViewModel.address.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvAddress).apply {
                text = airlineViewModel.address
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvAddress).visibility = View.GONE
        }
        // Only the url and phone buttons pass their value as the label; the others pass null and
        // keep the text from the layout.
        if (airlineViewModel.url.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnUrl),
                buttonText = airlineViewModel.url,
                function = { eventBus.post(SiteClickedEvent(airlineViewModel.url, airlineViewModel.name)) }
            )
        }
        // The check-in value is used only in the event and is never shown, since buttonText is
        // null here.
        if (airlineViewModel.checkin.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnOnlineCheckIn),
                buttonText = null,
                function = { eventBus.post(CheckInButtonClickedEvent(airlineViewModel.checkin, airlineViewModel.name)) }
            )
        }
        if (airlineViewModel.phone.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnPhone),
                buttonText = airlineViewModel.phone,
                function = { eventBus.post(PhoneClickedEvent(airlineViewModel.phone)) }
            )
        }
        if (airlineViewModel.feedback.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnFeedback),
                buttonText = null,
                function = { eventBus.post(FeedbackClickedEvent(airlineViewModel.feedback, airlineViewModel.name)) }
            )
        }
        if (airlineViewModel.baggage.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnBaggage),
                buttonText = null,
                function = { eventBus.post(BaggageClickedEvent(airlineViewModel.baggage, airlineViewModel.name)) }
            )
        }
        if (airlineViewModel.animals.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnAnimals),
                buttonText = null,
                function = { eventBus.post(AnimalsClickedEvent(airlineViewModel.animals, airlineViewModel.name)) }
            )
        }
        if (airlineViewModel.wiki.isNotEmpty()) {
            showButton(
                button = requireView().findViewById(R.id.btnWiki),
                buttonText = null,
                function = { eventBus.post(WikiClickedEvent(airlineViewModel.wiki, airlineViewModel.name)) }
            )
        }
        // Unlike the field buttons, the typo button always gets a listener, and its visibility is
        // never changed here.
        val typoButton: TextView = requireView().findViewById(R.id.btnTypo)
        typoButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventBus.post(TypoClickedEvent(airlineViewModel.name))
            }
        })
    }

    /**
     * Only a failed load has a visible effect, revealing placeholderBg behind the logo; on success
     * the placeholder is left as it is.
     */
    private fun loadLogo(iata: String) {

            val logoImageListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    super.onFailure(id, throwable)
                    requireView().findViewById<ImageView>(R.id.placeholderBg).visibility = View.VISIBLE
                }
            }

            val simpleDraweeView = requireView().findViewById<SimpleDraweeView>(R.id.ivAirlineLogo)
            val logoUri = airlineLogoUri(iata)
            simpleDraweeView.controller = Fresco.newDraweeControllerBuilder()
                .setUri(logoUri)
                .setControllerListener(logoImageListener)
                .build()

    }

    /**
     * Width and height are the dimension resources converted to pixels, so the requested image
     * size scales with screen density.
     */
    private fun airlineLogoUri(iata: String): String {
        val width = resources.getDimensionPixelSize(R.dimen.airline_logo_width)
        val height = resources.getDimensionPixelSize(R.dimen.airline_logo_height)
        // Only the night bits of uiMode are compared: NIGHT_YES gives true, while NIGHT_NO or
        // NIGHT_UNDEFINED give false.
        val isDarkTheme = requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return ImageUrlProvider.airlineLogoImage(iata, null, width, height, isDarkTheme, ImageUrlProvider.Gravity.CENTER)
    }

    /**
     * Makes the button VISIBLE and routes its clicks through the onSafeClick method of
     * MonkeySafeClickListener to the given function. A non-null buttonText needs the button to be
     * a TextView, otherwise the cast throws ClassCastException.
     */
    private fun showButton(button: View, buttonText: String?, function: (View) -> Unit) {
        button.visibility = View.VISIBLE
        button.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                function(v)
            }
        })
        if (buttonText != null) {
            (button as TextView).text = buttonText
        }
    }
}
