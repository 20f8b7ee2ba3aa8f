/*
 * Holds phone, tablet and right-to-left flags read from boolean resources at construction. They
 * keep those values until onConfigurationChanged re-reads them from the given context. isTablet is
 * always the negation of isPhone.
 */
package com.ixdelia.utils

import android.content.Context
import cyvatix.common.ui.util.R

class DeviceInfo(context: Context) {

    var isPhone: Boolean = context.resources.getBoolean(R.bool.is_phone)
        private set

    var isTablet: Boolean = !context.resources.getBoolean(R.bool.is_phone)
        private set

    var isRtl: Boolean = context.resources.getBoolean(R.bool.is_rtl)
        private set

    fun onConfigurationChanged(context: Context) {
        isPhone = context.resources.getBoolean(R.bool.is_phone)
        isTablet = !context.resources.getBoolean(R.bool.is_phone)
        isRtl = context.resources.getBoolean(R.bool.is_rtl)
    }
}
