/*
 * Groups two property-type enums: Extended, a detailed set of fourteen values, and Simple, a
 * coarser set of four.
 */
package com.calbelor.api.model

import java.io.Serializable

object PropertyType {

    /**
     * Enums serialize by constant name, so renaming a constant breaks reading data stored before
     * the rename.
     */
    enum class Extended : Serializable {
        APARTHOTEL,

        APARTMENT,

        BB,

        FARM,

        GUEST,

        HOSTEL,

        HOTEL,

        LODGE,

        MOTEL,

        OTHER,

        RESORT,

        ROOM,

        VACATION,

        VILLA
    }

    enum class Simple : Serializable {
        HOTEL,

        MOTEL,

        HOSTEL,

        PROPERTY
    }
}
