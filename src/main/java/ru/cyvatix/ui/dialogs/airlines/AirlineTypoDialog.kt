/*
 * Lets the user tick predefined airline-description problems in a list and sends the ticked texts,
 * joined into one string, to a callback. onCreateView inflates the list layout and stores its
 * RecyclerView. onViewCreated then loads the items from a string array resource and binds them.
 * The positive button reads that same item list back, so it sees whatever checked state the models
 * hold.
 */
package ru.cyvatix.ui.dialogs.airlines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.airlines.model.TypoModel
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class AirlineTypoDialog : AsAlertDialog() {

    private lateinit var items: List<TypoModel>
    private lateinit var recyclerView: RecyclerView

    private var sendListener: ((message: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedState)
        val contentView = inflater.inflate(R.layout.dialog_content_list, container, false)
        setCustomView(contentView)

        recyclerView = contentView.findViewById(R.id.rvItemsRecycler)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.typo_dialog_title)
        setPositiveBtnText(R.string.btn_send)

        // This must run before the adapter is built, because items is lateinit and is read there.
        setupItems()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = TypoModelAdapter(items)
        setupRecyclerView(recyclerView)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        // Each checked item adds its text followed by a newline, so ticking A and B gives A,
        // newline, B, newline. With nothing ticked, an empty string is still sent.
        val description = StringBuilder().apply {
            items.forEach {
                if (it.isChecked) append(it.text).append("\n")
            }
        }.toString()
        sendListener?.invoke(description)
    }

    private fun setupItems() {
        items = resources.getStringArray(R.array.airline_info_wrong_description)
            .map { TypoModel(it) }
            .toList()
    }

    companion object {

        fun create(sendListener: ((message: String) -> Unit)?): AirlineTypoDialog {
            return AirlineTypoDialog().also { it.sendListener = sendListener }
        }
    }
}
