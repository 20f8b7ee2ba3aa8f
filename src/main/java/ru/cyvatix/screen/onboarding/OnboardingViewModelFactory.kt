/*
 * Builds the ordered list of onboarding pages, each made of a header, a message and a row of
 * pictures. createPagesList calls one builder per page and drops page 4 outside the CYVATIX app
 * type. Pages 1, 4 and 5 insert the application label into their text. Pages 2 and 4 add one more
 * picture when the is_phone boolean resource is false.
 */
package ru.cyvatix.screen.onboarding

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.utils.AppBuildInfo

class OnboardingViewModelFactory @Inject constructor(
    private val buildInfo: AppBuildInfo
) {
    /**
     * Builds every page from the given context's resources on each call, and the list order is the
     * pager order.
     */
    fun createPagesList(context: Context): List<OnboardingItemViewModel> {
        val page1 = createPage1(context)
        val page2 = createPage2(context)
        val page3 = createPage3(context)
        // Page 4 exists only in the CYVATIX app type. listOfNotNull drops the null, so other
        // builds get four pages and the page after it shifts to position 3.
        val page4 = if (buildInfo.appType == BuildInfo.AppType.CYVATIX) createPage4(context) else null
        val page5 = createPage5(context)

        return listOfNotNull(page1, page2, page3, page4, page5)
    }

    /**
     * Two icons: a plane with the default brand tint, and hotels tinted red with the new badge
     * shown.
     */
    private fun createPage1(context: Context): OnboardingItemViewModel {
        val header = buildPage1Header(context)

        val message = SpannableString(context.getString(R.string.onboarding_message_slide1))

        val news = mutableListOf<OnboardingPictureViewModel>()
        news.add(OnboardingPictureViewModel(R.drawable.ic_plane_diag))
        news.add(
            OnboardingPictureViewModel(
                drawableResource = R.drawable.nav_hotels,
                tintColor = R.color.red,
                showNewBadge = true
            )
        )

        return OnboardingItemViewModel(header, message, news)
    }

    private fun createPage2(context: Context): OnboardingItemViewModel {
        val header = SpannableString(context.getString(R.string.onboarding_header_slide2))
        val message = SpannableString(context.getString(R.string.onboarding_message_slide2))

        // On phones the conditional entry is null and listOfNotNull drops it, leaving three icons.
        // Other devices get four.
        val news = listOfNotNull(
            OnboardingPictureViewModel(R.drawable.ic_instant_mix),
            OnboardingPictureViewModel(R.drawable.ic_calendar),
            OnboardingPictureViewModel(R.drawable.ic_finance),
            if (context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_phone)) null
            else OnboardingPictureViewModel(R.drawable.ic_finance)
        )

        return OnboardingItemViewModel(header, message, news)
    }

    private fun createPage3(context: Context): OnboardingItemViewModel {
        val header = SpannableString(context.getString(R.string.onboarding_header_slide3))

        val message = SpannableString(context.getString(R.string.onboarding_message_slide3))

        // Uses plain listOf because every entry is unconditional. The second icon is tinted red
        // instead of the default.
        val news = listOf(
            OnboardingPictureViewModel(R.drawable.ic_subscriptions_alert),
            OnboardingPictureViewModel(
                drawableResource = R.drawable.ic_res_fav,
                tintColor = R.color.red
            )
        )

        return OnboardingItemViewModel(header, message, news)
    }

    /**
     * All pictures are photos, so none gets a tint or the rounded background. This is the only
     * page that passes a fourth argument, true.
     */
    private fun createPage4(context: Context): OnboardingItemViewModel {
        val header = SpannableString(context.getString(R.string.onboarding_header_slide4))
        // Formatted with the application label as its argument, then wrapped in a SpannableString
        // when the page is built.
        val message = context.getString(
            R.string.onboarding_message_slide4,
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )

        // Three photos on phones and four on other devices, by the same is_phone rule as page 2.
        val pictures = listOfNotNull(
            OnboardingPictureViewModel(R.drawable.img_discover_slide_1, isPhoto = true),
            OnboardingPictureViewModel(R.drawable.img_discover_slide_2, isPhoto = true),
            OnboardingPictureViewModel(R.drawable.img_discover_slide_3, isPhoto = true),
            if (context.resources.getBoolean(cyvatix.common.ui.util.R.bool.is_phone)) null
            else OnboardingPictureViewModel(R.drawable.img_discover_slide_4, isPhoto = true)
        )

        return OnboardingItemViewModel(header, SpannableString(message), pictures, true)
    }

    private fun createPage5(context: Context): OnboardingItemViewModel {
        // Here the application label is the header's format argument, while the message stays
        // unformatted.
        val header = SpannableString(
            context.getString(
                R.string.onboarding_header_slide5,
                context.packageManager.getApplicationLabel(context.applicationInfo).toString()
            )
        )

        val message = SpannableString(context.getString(R.string.onboarding_message_slide5))

        val news = listOf(
            OnboardingPictureViewModel(R.drawable.ic_passport),
            OnboardingPictureViewModel(R.drawable.ic_ticket)
        )
        return OnboardingItemViewModel(header, message, news)
    }

    /**
     * Formats the header with the application label and the two span strings, then highlights each
     * span string where it first appears. For example, if the formatted text were "Find tickets
     * and hotels" and spanFlight were "tickets", indexOf returns 5 and the span covers indices 5
     * to 12.
     */
    private fun buildPage1Header(context: Context): SpannableString {
        val spanFlight = context.getString(R.string.onboarding_header_slide1_span_tickets)
        val spanHotel = context.getString(R.string.onboarding_header_slide1_span_hotels)

        val header = SpannableString(
            context.getString(
                R.string.onboarding_header_slide1,
                context.packageManager.getApplicationLabel(context.applicationInfo).toString(),
                spanFlight,
                spanHotel
            )
        )

        // If a translation leaves out the substring, indexOf gives -1 and the highlight is skipped
        // rather than failing with a bad range.
        header.indexOf(spanFlight)
            .takeIf { it > -1 }
            ?.let { index ->
                header.setSpan(
                    BackgroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.lightBlue
                        )
                    ),
                    index,
                    index + spanFlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        // Searched independently of the flight span, so the two highlights work in either order
        // within the header.
        header.indexOf(spanHotel)
            .takeIf { it > -1 }
            ?.let { index ->
                header.setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(context, R.color.red_20op)),
                    index,
                    index + spanHotel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        return header
    }
}
