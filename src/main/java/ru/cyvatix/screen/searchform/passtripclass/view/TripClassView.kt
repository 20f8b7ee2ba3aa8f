/*
 * Lets the user pick a trip class with two radio buttons that stand for the codes "Y" (economy)
 * and "C" (business). Click handlers are installed only when a listener is registered, and each
 * reports its code through MonkeySafeClickListener. setTripClass goes the other way and checks the
 * button that matches a code.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import cyvatix.common.ui.util.MonkeySafeClickListener
import ru.cyvatix.base.R

class TripClassView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
	BaseTripClassView {

	private var listener: BaseTripClassView.TripClassListener? = null

	/**
	 * The buttons get handlers only here, so before this call clicks only toggle the radio state,
	 * and a repeat call replaces both handlers.
	 */
	override fun setOnTripClassChangedListener(listener: BaseTripClassView.TripClassListener) {
		this.listener = listener
		findViewById<RadioButton>(R.id.rbEconomy).setOnClickListener(object :
			MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				if (TripClassView@ listener != null) {
					TripClassView@ listener!!.onTripClassSelected("Y")
				}
			}
		})
		findViewById<RadioButton>(R.id.rbBusiness).setOnClickListener(object :
			MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				if (TripClassView@ listener != null) {
					TripClassView@ listener!!.onTripClassSelected("C")
				}
			}
		})
	}

	override fun setTripClass(tripClass: String) {
		// A code other than "Y" or "C" leaves the current selection unchanged.
		when (tripClass) {
			"Y" -> findViewById<RadioButton>(R.id.rbEconomy).isChecked = true
			"C" -> findViewById<RadioButton>(R.id.rbBusiness).isChecked = true
		}
	}
}
