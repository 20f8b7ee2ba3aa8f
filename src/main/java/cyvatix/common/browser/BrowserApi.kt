/*
 * Retrofit interface that fetches the car rental filtration scripts JSON, relative to BASE_URL, as
 * a one-shot Single response.
 */
package cyvatix.common.browser

import cyvatix.common.browser.api.model.FiltrationScriptsResponse
import io.reactivex.Single
import retrofit2.http.GET

interface BrowserApi {
    @GET("car_rental_filtration_scripts.json")
    fun filtrationScripts(): Single<FiltrationScriptsResponse>

    companion object {
        const val BASE_URL = "https://mobile-info.example/v1/android/"
    }
}
