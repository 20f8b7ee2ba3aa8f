package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface ChainsPickerDependencies {

    fun searchRepository(): SearchRepository

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo

    fun filtersRepository(): FiltersRepository

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider
}
