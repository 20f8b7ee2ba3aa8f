package com.calbelor.core.email

import com.calbelor.core.email.composer.FeedbackEmailComposer

/**
 * What the component of this module hands out.
 */
interface CoreFeedbackEmailApi {

    /**
     * The component hands out the composer. Its inputs come from CoreFeedbackEmailDependencies.
     */
    fun feedbackEmailComposer(): FeedbackEmailComposer
}
