/*
 * Builds login analytics properties from the referring screen and the service, adding error
 * details only when they are set.
 */
package ru.cyvatix.statistics.params

import ru.cyvatix.statistics.StatisticsUtils

class StatsLoginParams(val referringScreen: String, val service: String, val errorType: String,
                       val errorCode: Int, val errorMessage: String) : StatisticsParamsBuilder {

    override fun toMap(): Map<String, Any> {
        val map = StatisticsUtils.newHashMapWithReferringScreen(referringScreen)
        map.put("Login Service", service)
        // Code 0 and empty texts count as unset, so with all three unset the map holds only the
        // screen and service entries.
        if (errorCode != 0) {
            map.put("Login Error Code", errorCode)
        }
        if (errorType.isNotEmpty()) {
            map.put("Login Error Type", errorType)
        }
        if (errorMessage.isNotEmpty()) {
            map.put("Login Error Message", errorMessage)
        }
        return map
    }
}
