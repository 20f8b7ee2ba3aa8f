/*
 * Builds one GateAdditionalInfo per gate dependency, passing the ICU regex list through unchanged
 * as the confirmation URL whitelist.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse

object GatesAdditionalInfoResponseMapper {

    fun map(proto: GatesAdsFiltrationDependenciesResponse): List<GateAdditionalInfo> {
        // The adblock JS patterns come first in both reset lists, followed by the booking or
        // review patterns respectively, so each list repeats the shared adblock entries.
        return proto.dependenciesList.map { dependency ->
            GateAdditionalInfo(
                gateId = dependency.gateId,
                confirmationUrlWhitelist = dependency.confirmationUrlIcuRegexpsList,
                bookingConfirmationJsResetPatterns = dependency.adblockJsList + dependency.bookingJsList,
                reviewPageJsResetPatterns = dependency.adblockJsList + dependency.reviewsJsList
            )
        }
    }
}
