/*
 * Shows one passenger-category row with a title, a subtitle, a count and decrement and increment
 * buttons. On construction it reads the title and subtitle from XML attributes, inflates its
 * layout and routes button clicks to a single listener. The view never changes the count itself:
 * the owner reacts to the listener and then calls updateView. updateView pushes in the new count
 * and button states and rebuilds the accessibility description.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel

class PassengerCountChangeView(context: Context, attrs: AttributeSet?) : FrameLayout(context,
	attrs
) {

	private var title: String? = null
	private var subtitle: String? = null

	private var listener: PassCountChangeListener? = null

	/**
	 * Captured during construction, before updateContentDescription first overwrites
	 * contentDescription, so every update starts from the same base label instead of appending to
	 * the last result.
	 */
	private val initialContentDescription: CharSequence? = contentDescription

	init {
		// Must run before setUp, because setUp copies title and subtitle into the inflated text
		// views.
		loadAttrs(context, attrs)
		setUp()
	}

	private fun setUp() {
		// Attaching to this is what lets the findViewById calls below, and those in updateView,
		// find the child views.
		LayoutInflater.from(context).inflate(R.layout.passengers_count_change_view, this, true)

		val tvPassTitle = findViewById<TextView>(R.id.tvPassTitle)
		tvPassTitle.text = title

		val tvPassSubtitle = findViewById<TextView>(R.id.tvPassSubtitle)
		tvPassSubtitle.text = subtitle

		// Clicks are silently dropped until setPassCountChangeListener has been called.
		findViewById<PassengerPickerButton>(R.id.btnDecrement).setOnClickListener { view ->
			if (listener != null) {
				listener!!.onDecrementClicked()
			}
		}

		findViewById<PassengerPickerButton>(R.id.btnIncrement).setOnClickListener { view ->
			if (listener != null) {
				listener!!.onIncrementClicked()
			}
		}
	}

	private fun loadAttrs(context: Context, attrs: AttributeSet?) {
		val a = context.obtainStyledAttributes(attrs, R.styleable.PassengerCountChangeView)
		title = a.getString(R.styleable.PassengerCountChangeView_title)
		subtitle = a.getString(R.styleable.PassengerCountChangeView_sub_title)
		a.recycle()
	}

	/**
	 * Each model field is reflected directly: count 3 with decrementEnabled false shows "3" and
	 * disables the decrement selector.
	 */
	fun updateView(passengerModel: PassengerModel) {
		val passCount = passengerModel.count
		findViewById<TextView>(R.id.tvPassCount).text = passCount.toString()
		findViewById<PassengerPickerButton>(R.id.btnDecrement)!!.setSelectorEnabled(
			passengerModel.decrementEnabled)
		findViewById<PassengerPickerButton>(R.id.btnIncrement)!!.setSelectorEnabled(
			passengerModel.incrementEnabled)

		updateContentDescription(passCount)
	}

	private fun updateContentDescription(passCount: Int) {
		// A count of zero or below reads as "not selected"; a positive count uses the plural
		// resource, so 1 and 5 can get different word forms.
		val passCountText = if (passCount > 0) resources.getQuantityString(
			R.plurals.tb_passangers_count,
			passCount,
			passCount
		) else resources.getString(R.string.tb_not_selected)
		contentDescription = "$initialContentDescription. $passCountText"
	}

	/**
	 * Keeps only one listener, so a later call replaces the earlier one.
	 */
	fun setPassCountChangeListener(listener: PassCountChangeListener) {
		this.listener = listener
	}

	interface PassCountChangeListener {

		fun onIncrementClicked()

		fun onDecrementClicked()
	}
}
