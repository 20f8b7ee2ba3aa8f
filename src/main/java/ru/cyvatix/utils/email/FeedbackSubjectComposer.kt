/*
 * Builds a partner feedback email subject from the partner name, choosing one of two string
 * templates depending on whether StringUtils reports that the name starts with a vowel.
 */
package ru.cyvatix.utils.email

import android.content.res.Resources
import javax.inject.Inject
import ru.cyvatix.core.R
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.StringUtils

class FeedbackSubjectComposer @Inject constructor(
    deviceDataProvider: DeviceDataProvider
) {

    private val res: Resources = deviceDataProvider.resources

    fun composePartnerEmailSubject(name: String): String {
        return if (StringUtils.isStartsWithVowel(name)) {
            res.getString(R.string.feedback_mail_subject_vowel, name)
        } else {
            res.getString(R.string.feedback_mail_subject_consonant, name)
        }
    }

}
