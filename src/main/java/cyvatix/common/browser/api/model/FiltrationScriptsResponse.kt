package cyvatix.common.browser.api.model

import com.squareup.moshi.Json

/**
 * Scripts to run in the browser page after it has loaded, as the scripts file lists them.
 */
data class FiltrationScriptsResponse(
    @Json(name = "filtration_scripts") val filtrationScripts: List<String>
)
