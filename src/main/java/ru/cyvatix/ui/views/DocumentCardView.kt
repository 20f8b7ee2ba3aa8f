/*
 * Fills a swipeable document card and sends removal requests through the shared event bus. setData
 * writes the name, a type subtitle and an icon, and wires the remove button to post one of two
 * events. Click listeners go to the inner content frame rather than the card. A swipe listener
 * turns content clicks off while the card is swiped open and back on when it closes, so a tap on
 * an open card does not also trigger the content action. The child views are looked up by ID, so
 * the layout must already be inflated.
 */
package ru.cyvatix.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.daimajia.swipe.SwipeLayout
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.otto_events.FakePassengerRemoveEvent
import ru.cyvatix.otto_events.PassengerRemoveEvent
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.ui.views.listener.SwipeListenerAdapter

class DocumentCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    @SuppressLint("SetTextI18n")
    fun setData(documentData: DocumentsItem.Document) {
        findViewById<TextView>(R.id.tvName).text = "${documentData.surname} ${documentData.name}"
        findViewById<TextView>(R.id.tvDocument)!!.text = getSubtitle(documentData.documentType, documentData.documentNumber.orEmpty())
        findViewById<ImageView>(R.id.ivIcon).setImageResource(getIconForType(documentData.documentType))
        findViewById<FrameLayout>(R.id.removeView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Fake documents post an event without an ID; every other type posts its document
                // ID.
                if (documentData.documentType !== PersonalInfo.DocumentType.FAKE_DOCUMENT) {
                    BusProvider.getInstance().post(PassengerRemoveEvent(documentData.id, true))
                } else {
                    BusProvider.getInstance().post(FakePassengerRemoveEvent())
                }
            }
        })
    }

    /**
     * Passes the listener to the content frame instead of the card, and null clears it there.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        findViewById<FrameLayout>(R.id.content).setOnClickListener(listener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // LayDown mode keeps the hidden view fixed in place while the content slides over it.
        findViewById<SwipeLayout>(R.id.swipeLayout).showMode = SwipeLayout.ShowMode.LayDown
        findViewById<SwipeLayout>(R.id.swipeLayout).addSwipeListener(object : SwipeListenerAdapter() {

            override fun onOpen(layout: SwipeLayout) {
                findViewById<FrameLayout>(R.id.content).isClickable = false
            }

            override fun onClose(layout: SwipeLayout) {
                findViewById<FrameLayout>(R.id.content).isClickable = true
            }
        })
    }

    /**
     * Builds the type label, a space, the symbol_big_dot string, a space, then the number; types
     * with no label return just the number, and a fake document returns its title with no number.
     */
    private fun getSubtitle(type: PersonalInfo.DocumentType, documentNumber: String): String {
        var subtitle = ""
        when (type) {
            PersonalInfo.DocumentType.PASSPORT -> subtitle = context.getString(R.string.passport)
            PersonalInfo.DocumentType.TRAVEL_PASSPORT -> subtitle = context.getString(R.string.travel_passport)
            PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> subtitle = context.getString(R.string.birth_cert)
            PersonalInfo.DocumentType.FAKE_DOCUMENT -> return context.getString(R.string.fake_doc_title)
            else -> subtitle = ""
        }
        return (if (subtitle.isEmpty()) subtitle else subtitle + " " + context.getString(R.string.symbol_big_dot) + " ") + documentNumber
    }

    @DrawableRes
    private fun getIconForType(documentType: PersonalInfo.DocumentType): Int {
        when (documentType) {
            PersonalInfo.DocumentType.PASSPORT -> return R.drawable.ic_doc_passport
            PersonalInfo.DocumentType.TRAVEL_PASSPORT -> return R.drawable.ic_doc_travel_passport
            PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> return R.drawable.ic_doc_birth_cert
            else -> return R.drawable.ic_doc_travel_passport
        }
    }
}
