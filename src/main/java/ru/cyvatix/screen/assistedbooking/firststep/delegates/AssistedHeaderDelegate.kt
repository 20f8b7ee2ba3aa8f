/*
 * Builds the header row of the first step. The title shows the app's label, the subtitle shows the
 * view model's agency name, and the help icon reports clicks to AssistedHeaderListener. The title
 * is set once at inflation because it depends only on the context, while the subtitle and click
 * handler are set on every bind. A mask image is fitted to the header's height after the first
 * layout with a nonzero size: getMaskBitmap decodes the drawable and, on non-tablets, shrinks it,
 * and setHeaderMask then crops or scales it to match.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedHeaderViewModel
import ru.cyvatix.utils.AndroidUtils

class AssistedHeaderDelegate(
    private val listener: AssistedHeaderListener
) : AbsListItemAdapterDelegate<AssistedHeaderViewModel, AssistedBookingFirstStepItem, AssistedHeaderDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_assisted_first_step_header, parent, false)
        view.findViewById<TextView>(R.id.tvTitle).text = view.getString(
            R.string.assisted_first_step_header_title,
            view.context.packageManager.getApplicationLabel(view.context.applicationInfo).toString()
        )
        return ViewHolder(view)
    }

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int): Boolean {
        return item is AssistedHeaderViewModel
    }

    override fun onBindViewHolder(item: AssistedHeaderViewModel, viewHolder: ViewHolder, payloads: MutableList<Any?>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Apply the mask once the item has been measured
            itemView.run {
                // Layout passes before the view has a size are ignored. The listener removes
                // itself on the first pass where both dimensions are positive, so the mask is
                // computed once per holder, not once per bind.
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                                setHeaderMask(this@run)
                            }
                        }
                    }
                )
            }
        }

        fun bind(viewModel: AssistedHeaderViewModel) {
            itemView
                .findViewById<ImageView>(R.id.ivHelpIcon)
                .setOnClickListener(
                    object : MonkeySafeClickListener() {
                        override fun onSafeClick(v: View) {
                            listener.helpIconClicked()
                        }
                    }
                )
            itemView.findViewById<TextView>(R.id.tvSubtitle).text = itemView.resources.getString(
                R.string.assisted_first_step_header_subtitle,
                viewModel.agencyName
            )
        }

        fun setHeaderMask(view: View) {
            val bitmap = getMaskBitmap(view)
            // A positive delta means the mask is taller than the header, and a negative one means
            // it is shorter. For example, a 300 px bitmap on a 200 px header gives 100.
            val scaleDelta = bitmap.height - view.height
            when {
                // Keeps the bottom view.height rows by starting the crop at y = scaleDelta. With
                // the example above, that is rows 100 to 299 at full width.
                scaleDelta > 0 -> {
                    itemView.findViewById<ImageView>(R.id.ivMask).setImageBitmap(
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            scaleDelta,
                            bitmap.width,
                            view.height,
                            null,
                            true
                        )
                    )
                }
                // Scales the bitmap proportionally so its height equals the header's. For example,
                // a 400x100 bitmap on a 200 px header gives a factor of 2.0 and a size of 800x200.
                scaleDelta < 0 -> {
                    val scaleFactor = view.height.toFloat() / bitmap.height
                    val scaledWidth = (bitmap.width * scaleFactor).toInt()
                    itemView.findViewById<ImageView>(R.id.ivMask).setImageBitmap(
                        Bitmap.createScaledBitmap(
                            bitmap,
                            scaledWidth,
                            view.height,
                            true
                        )
                    )
                }
                else -> {
                    // Heights already match, so the bitmap is used unchanged.
                    itemView.findViewById<ImageView>(R.id.ivMask).setImageBitmap(bitmap)
                }
            }
        }

        private fun getMaskBitmap(view: View): Bitmap {
            val maskBitmap = BitmapFactory.decodeResource(
                view.context.resources,
                R.drawable.assisted_booking_header_mask
            )
            // On phones both sides are divided by 1.5 and truncated, so 900x300 becomes 600x200.
            // Tablets get the decoded bitmap as is.
            val delta = 1.5
            return if (AndroidUtils.isTablet(view.context)) {
                maskBitmap
            } else {
                Bitmap.createScaledBitmap(
                    maskBitmap,
                    (maskBitmap.width / delta).toInt(),
                    (maskBitmap.height / delta).toInt(),
                    true
                )
            }
        }
    }

    interface AssistedHeaderListener {
        fun helpIconClicked()
    }
}
