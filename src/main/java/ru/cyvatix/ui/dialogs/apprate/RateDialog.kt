/*
 * Asks the user to rate the app with five touchable stars and three other exits, and reports each
 * choice to a rate interactor. onCreate injects the dependencies from a component built once per
 * instance. onCreateView inflates the star layout, and onViewCreated sets the texts and attaches
 * this dialog as the touch listener of every star. Pressing a star highlights it and the stars
 * before it; lifting sends the rating, routes to the store or to feedback, and dismisses.
 * Cancelling or choosing remind later schedules another showing, while never ask again disables
 * it.
 */
package ru.cyvatix.ui.dialogs.apprate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.searching.RateInteractor
import ru.cyvatix.ui.dialogs.apprate.di.DaggerRateDialogComponent
import ru.cyvatix.ui.dialogs.apprate.di.RateDialogComponent
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class RateDialog : AsAlertDialog(), View.OnTouchListener {

    @Inject
    lateinit var rateInteractor: RateInteractor
    @Inject
    lateinit var rateDialogRouter: RateDialogRouter
    @Inject
    lateinit var remoteConfigRepository: AsRemoteConfigRepository

    private val stars: MutableList<View> = mutableListOf()
    private lateinit var ratingBar: View

    private var component: RateDialogComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An existing component is reused; onDestroy drops it.
        if (component == null) {
            component = createComponent()
        }
        component?.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedState)
        ratingBar = inflater.inflate(R.layout.dialog_rate_app, container, false)
        setCustomView(ratingBar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.rate_title)
        setMessage(R.string.rate_text)
        setNegativeBtnText(R.string.rate_never_ask_again)
        setPositiveBtnText(R.string.rate_remind_later)

        // ratingBar was assigned in onCreateView, which runs before this method, so the stars are
        // looked up inside it.
        initStars(ratingBar)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        rateInteractor.scheduleRateDialogDisplay()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        rateInteractor.disableRateDialog()
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        rateInteractor.scheduleRateDialogDisplay()
    }

    private fun initStars(view: View) {
        stars.add(view.findViewById<ImageView>(R.id.star1))
        stars.add(view.findViewById<ImageView>(R.id.star2))
        stars.add(view.findViewById<ImageView>(R.id.star3))
        stars.add(view.findViewById<ImageView>(R.id.star4))
        stars.add(view.findViewById<ImageView>(R.id.star5))

        stars.forEach {
            it.setOnTouchListener(this)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Each star's tag holds its position as text, for example "3" for the third star. A null
        // tag gives 0, which selects no star.
        val rateCount = (v.tag as String?)?.toInt() ?: 0
        val action = event.action
        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Stars whose index is below the count are selected, so a count of 3 lights
                // indexes 0, 1 and 2 and clears 3 and 4.
                stars.forEachIndexed { index, style -> style.isSelected = index < rateCount }
                true
            }
            MotionEvent.ACTION_UP -> {
                onRateButtonClick((v.tag as? String)?.toInt() ?: 0)
                // Touch events keep going to the star first pressed, so the rating sent is that
                // star's even if the finger has moved off it.
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture clears every highlight and sends no rating.
                stars.forEach { it.isSelected = false }
                true
            }
            else -> false
        }
    }

    private fun onRateButtonClick(rateCount: Int) {
        rateInteractor.sendAppRate(rateCount)
        // Ratings of 3 stars or less go to feedback unless the Google review flow is enabled
        when {
            remoteConfigRepository.isGoogleReviewBehavior() || rateCount > 3 ->
                rateDialogRouter.goToPlayMarket()
            else -> rateDialogRouter.goToFeedback(rateCount)
        }
        dismiss()
    }

    private fun createComponent() = DaggerRateDialogComponent.builder()
        .appComponent(AppComponent.get())
        .fragmentModule(FragmentModule(this))
        .build()
}
