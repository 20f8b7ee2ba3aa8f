/*
 * A SwitchCompat whose text uses the bundled Roboto font.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import ru.cyvatix.base.R

class RobotoSwitchCompat @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SwitchCompat(context, attributeSet) {

    init {
           // Font loading is skipped when the view is rendered in the layout editor.
           if (isInEditMode.not()) {
               typeface = ResourcesCompat.getFont(context, R.font.roboto)
           }
    }
}
