package com.calbelor.api.model

import org.threeten.bp.LocalDateTime

/**
 * The state of the account's personal-data (GDPR) report: none asked for, being prepared since
 * [Progress.date], or ready to download as [Result.fileId].
 */
sealed class GdprState {

    object Initial : GdprState()

    /**
     * Progress has no file yet; only Result carries a fileId to download.
     */
    data class Progress(
        val date: LocalDateTime
    ) : GdprState()

    data class Result(
        val fileId: String,
        val date: LocalDateTime
    ) : GdprState()
}
