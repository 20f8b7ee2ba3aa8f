/*
 * Bottom-sheet panel that lists passenger records in a RecyclerView and reports the user's actions
 * to a PassengersCallback. onFinishInflate must run first, because it attaches the adapter to the
 * list and the listeners to the two buttons. setPassengersData then switches between an
 * empty-state block and the list with its confirm button.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetAdapter

class PassengersBottomSheetView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * While this is null, both button clicks do nothing.
     */
    var callback: PassengersCallback? = null

    private val documentsAdapter = PassengersBottomSheetAdapter()

    /**
     * An empty list shows the empty block and leaves the adapter holding whatever data it had
     * before. RecyclerView becomes INVISIBLE rather than GONE, so it still takes up its layout
     * space.
     */
    fun setPassengersData(personalInfos: List<PersonalInfo>) {
        when {
            personalInfos.isEmpty() -> {
                findViewById<LinearLayout>(R.id.emptyView).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnFillData).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
            }
            else -> {
                documentsAdapter.setPassengers(personalInfos)
                // The whole data set is replaced, so the list rebinds every row instead of diffing
                // changes.
                documentsAdapter.notifyDataSetChanged()

                findViewById<LinearLayout>(R.id.emptyView).visibility = View.GONE
                findViewById<Button>(R.id.btnFillData).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = documentsAdapter
        }

        // The confirm button stays hidden until setPassengersData receives a non-empty list.
        findViewById<Button>(R.id.btnFillData).visibility = View.GONE
        findViewById<Button>(R.id.btnFillData).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Reads the adapter's selection at click time, so the callback gets the passengers
                // selected at the moment of the tap.
                callback?.onDocumentsSelected(documentsAdapter.selectedPassengers)
            }
        })

        findViewById<TextView>(R.id.btnCreateDocument).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                callback?.onCreateDocumentClicked()
            }
        })
    }

    interface PassengersCallback {

        fun onCreateDocumentClicked()

        fun onDocumentsSelected(passengers: List<PersonalInfo>)
    }
}
