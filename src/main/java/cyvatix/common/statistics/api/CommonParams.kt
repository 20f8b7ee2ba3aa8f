package cyvatix.common.statistics.api

/**
 * The name a param has in the trackers that share one naming (snake case of the param, the
 * given name for a custom param).
 */
fun StatisticsParam.mapCommonParam(): String? = when (this) {
    is StatisticsParam.CustomParam -> name
    else -> javaClass.simpleName
        .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
        .toLowerCase(java.util.Locale.US)
}
