/*
 * Declares how a caller gets a ready-to-launch chooser Intent for a feedback email.
 */
package com.calbelor.core.email.composer

import android.content.Intent

interface FeedbackEmailComposer {

    fun prepareEmailIntent(chooserTitle: String, subject: String, address: String? = null, message: String? = null, attachLog: Boolean = false): Intent
}
