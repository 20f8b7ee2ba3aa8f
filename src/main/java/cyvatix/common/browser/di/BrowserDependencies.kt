package cyvatix.common.browser.di

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/**
 * What the browser feature takes from the app.
 */
class BrowserDependencies(
    val moshi: Moshi,
    val okHttpClient: OkHttpClient,
    val rxSchedulers: RxSchedulers
)
