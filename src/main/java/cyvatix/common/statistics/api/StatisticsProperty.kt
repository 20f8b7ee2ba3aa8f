/*
 * Keys for user properties, each carrying a string name; AbProperty passes propertyName up as that
 * name.
 */
package cyvatix.common.statistics.api

sealed class StatisticsProperty(val name: String) {

    data class AbProperty(
        val propertyName: String
    ) : StatisticsProperty(propertyName)
}
