/*
 * Shows a hint message and, when an airport code is given, a header image of the matching city.
 * Both values reach the fragment as arguments: create stores them under the two keys, onCreate
 * reads them into fields, and onViewCreated pushes them into the inflated views. The image request
 * is posted to the image view's queue so it can use the view's measured size.
 */
package ru.cyvatix.screen.ticketdetails.view.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calbelor.utils.kotlin.withArguments
import kotlinx.android.synthetic.main.fragment_tooltips.*
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.ui.fragment.BaseFragment

class HintInfoFragment : BaseFragment() {

    companion object Factory {

        const val HINT_MESSAGE = "hint_message"
        const val HINT_IATA = "hint_iata"

        /**
         * Stores message and code under the same keys that onCreate reads back.
         */
        fun create(
            message: String,
            iata: String
        ): HintInfoFragment {
            return HintInfoFragment().withArguments(
                HINT_MESSAGE to message,
                HINT_IATA to iata
            )
        }
    }

    private var message: String = ""
    private var iata: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay empty, so the message is blank and the header image
        // is hidden.
        arguments?.let {
            message = it.getString(HINT_MESSAGE, "")
            iata = it.getString(HINT_IATA, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tooltips, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvHintMessage.text = message

        setUpCityImage(iata)
    }

    private fun setUpCityImage(iata: String) {
        // A blank code, such as the empty default, hides the header instead of asking for an
        // image.
        if (iata.isBlank()) {
            ivHeaderImage.visibility = View.GONE
        } else {
            // Image size is only known after layout, so the request waits for it
            ivHeaderImage.post {
                // The city code lookup runs synchronously inside the posted block, so it runs on
                // the thread that handles the view's queue.
                ivHeaderImage.setImageURI(
                    ImageUrlProvider.cityImage(
                        CyvatixDependencies.get().placesRepository().getCityCodeForIataSync(iata),
                        ivHeaderImage.width,
                        ivHeaderImage.height
                    )
                )
            }
        }
    }
}
