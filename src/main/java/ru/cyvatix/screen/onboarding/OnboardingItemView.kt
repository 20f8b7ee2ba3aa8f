/*
 * Inflates one onboarding page layout into itself and fills it from an OnboardingItemViewModel.
 * The badge, header and message are set directly, and one OnboardingPictureView is built and added
 * for each picture.
 */
package ru.cyvatix.screen.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.android.synthetic.main.view_onboarding_item.view.*

import ru.cyvatix.base.R

class OnboardingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_onboarding_item, this, true)
    }

    fun setData(data: OnboardingItemViewModel) {
        tvNewBadge.visibility =
            if (data.showNewBadge) {
                View.VISIBLE
            } else {
                // INVISIBLE keeps the badge's space, so the header does not shift between pages.
                View.INVISIBLE
            }

        tvHeader.text = data.header
        tvMessage.text = data.message
        // Each call appends to whatever llImagesContainer already holds, since nothing is removed
        // first.
        data.pictures.forEach { pictureData ->
            llImagesContainer.addView(makePictureView(pictureData))
        }
    }

    private fun makePictureView(data: OnboardingPictureViewModel): OnboardingPictureView {
        return OnboardingPictureView(context).apply {
            setData(data)
        }
    }
}
