/*
 * Defines the parameter keys an event can carry: a fixed set of singleton keys plus CustomParam
 * for any free-form name. These keys are used as map keys when an event is tracked.
 * TrackerDelegateImpl turns each key into the current tracking system's own name, or drops it when
 * there is none.
 */
package cyvatix.common.statistics.api

sealed class StatisticsParam {
    object Nights : StatisticsParam()
    object TravelStart : StatisticsParam()
    object TravelEnd : StatisticsParam()
    object Passengers : StatisticsParam()
    object Adults : StatisticsParam()
    object Children : StatisticsParam()
    object Infants : StatisticsParam()
    object TravelClass : StatisticsParam()
    object City : StatisticsParam()
    object Country : StatisticsParam()
    object Origin : StatisticsParam()
    object Destination : StatisticsParam()
    object Link : StatisticsParam()
    object CheckInDate : StatisticsParam()
    object CheckOutDate : StatisticsParam()
    object App : StatisticsParam()
    object ContentId : StatisticsParam()
    object ContentType : StatisticsParam()
    object Region : StatisticsParam()
    object LaunchMethod : StatisticsParam()
    object Duration : StatisticsParam()
    object BuildVersion : StatisticsParam()
    object ConnectionType : StatisticsParam()
    object AndroidBuild : StatisticsParam()
    object LocationAllowed : StatisticsParam()
    object DepartingDeparture : StatisticsParam()
    object DepartingArrival : StatisticsParam()
    object ReturningDeparture : StatisticsParam()
    object ReturningArrival : StatisticsParam()
    object Marker : StatisticsParam()
    object ProfileCreated : StatisticsParam()
    object LastScreen : StatisticsParam()

    /**
     * Equality comes from name, so two instances with the same name are one map key, and a later
     * value replaces an earlier one in a params map.
     */
    data class CustomParam(val name: String) : StatisticsParam()
}
