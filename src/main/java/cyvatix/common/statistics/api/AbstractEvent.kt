/*
 * Resolves an event's name for a tracking system through one of two strategies chosen by the
 * constructor. One is a single name shared by a set of systems; the other maps each system to its
 * own name. Either way, an unlisted system yields null.
 */
package cyvatix.common.statistics.api

/**
 * An event may have different names in different tracking systems.
 * This class allows to specify event name per tracking system.
 */
abstract class AbstractEvent {
    private val namingStrategy: NamingStrategy

    constructor(name: String, vararg trackingSystems: TrackingSystem) {
        namingStrategy = NamingStrategy.SingleName(name, trackingSystems.toSet())
    }

    constructor(vararg trackingSystems: Pair<TrackingSystem, String>) {
        // If a system appears in more than one pair, the last name given wins.
        namingStrategy = NamingStrategy.MultipleNames(trackingSystems.toMap())
    }

    fun getName(trackingSystem: TrackingSystem): String? {
        return namingStrategy.getName(trackingSystem)
    }

    private interface NamingStrategy {

        fun getName(trackingSystem: TrackingSystem): String?

        class SingleName(
            val name: String,
            val trackingSystems: Set<TrackingSystem>
        ) : NamingStrategy {
            override fun getName(trackingSystem: TrackingSystem): String? {
                // For example, a name given for systems A and B returns null when asked for system
                // C.
                return name.takeIf { trackingSystem in trackingSystems }
            }
        }

        class MultipleNames(
            val names: Map<TrackingSystem, String>
        ) : NamingStrategy {
            override fun getName(trackingSystem: TrackingSystem): String? {
                return names[trackingSystem]
            }
        }
    }
}
