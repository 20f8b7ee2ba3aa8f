package com.calbelor.api.model.mapper

import com.calbelor.api.model.GdprState
import com.calbelor.api.proto.ActivityReportContainer
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

/**
 * Maps the state of the account's personal-data report: none yet (Initial), being prepared
 * (Progress) or ready with its file (Result). Dates are kept in UTC, as GdprStateValue stores them.
 */
object AccountReportMapper {

    private const val STATUS_READY = "ready"

    fun map(proto: ActivityReportContainer): GdprState {
        // Without a report in the container there is nothing to date, so this returns before
        // reading activityReport.
        if (!proto.hasActivityReport()) {
            return GdprState.Initial
        }
        val report = proto.activityReport
        // createdAt counts seconds since the epoch, read in UTC: 86400 becomes 1970-01-02T00:00.
        val date = Instant.ofEpochSecond(report.createdAt).atOffset(ZoneOffset.UTC).toLocalDateTime()
        // Ready needs both the status and a non-empty file id; ready without a file still maps to
        // Progress.
        return if (report.status == STATUS_READY && report.fileId.isNotEmpty()) {
            GdprState.Result(fileId = report.fileId, date = date)
        } else {
            GdprState.Progress(date = date)
        }
    }
}
