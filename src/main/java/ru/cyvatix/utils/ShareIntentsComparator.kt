package ru.cyvatix.utils

import android.content.pm.LabeledIntent

import java.util.Locale

/**
 * Orders the share targets by their label, as a chooser lists apps.
 */
class ShareIntentsComparator : Comparator<LabeledIntent> {

    /**
     * Both labels are lowercased in the default locale so that letter case does not change the
     * order.
     */
    override fun compare(first: LabeledIntent, second: LabeledIntent): Int =
        first.nonLocalizedLabel.toString().toLowerCase(Locale.getDefault())
            .compareTo(second.nonLocalizedLabel.toString().toLowerCase(Locale.getDefault()))
}
