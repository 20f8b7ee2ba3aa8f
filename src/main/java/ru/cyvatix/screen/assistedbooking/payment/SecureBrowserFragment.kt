/*
 * Shows a page in the inherited browser screen, optionally sent form-encoded POST data, and closes
 * itself once navigation reaches a given URL prefix. create packs the URL, encoded parameters and
 * redirect prefix into fragment arguments. onCreate reads them back and installs the redirect
 * handler, and onViewCreated changes how the web view lays out the page.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import cyvatix.common.util.urlEncode
import ru.cyvatix.screen.browser.BrowserFragment

class SecureBrowserFragment : BrowserFragment() {

    private var redirectUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if the arguments lack a URL, so a fragment not built through
        // create fails here instead of loading nothing.
        url = requireNotNull(arguments?.getString(ARG_URL))
        postData = arguments?.getByteArray(ARG_POST_DATA)
        redirectUrl = requireNotNull(arguments?.getString(ARG_REDIRECT_URL))

        onRedirect = { url ->
            when {
                // This is a prefix match, so a redirect target followed by a query string also
                // matches; the screen then closes as if Back were pressed and true is returned,
                // while any other URL returns false.
                url.startsWith(redirectUrl) -> {
                    activity?.onBackPressed()
                    true
                }
                else -> false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(webView) {
            setInitialScale(1)
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
    }

    companion object {

        private const val ARG_URL = "acs_url"
        private const val ARG_POST_DATA = "post_data"
        private const val ARG_REDIRECT_URL = "redirect_url"

        fun create(url: String, postParams: Map<String, String>?, redirectUrl: String): SecureBrowserFragment {
            val fragment = SecureBrowserFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            // Null or empty params store no byte array, so postData stays null. Otherwise keys go
            // in as they are and values are URL-encoded, and two entries give "k1=v1&k2=v2" as
            // UTF-8 bytes.
            args.putByteArray(ARG_POST_DATA, postParams.takeUnless { it.isNullOrEmpty() }?.let {
                it.entries.joinToString("&") { (key, value) -> "$key=${value.urlEncode()}" }
                    .toByteArray()
            })
            args.putString(ARG_REDIRECT_URL, redirectUrl)
            fragment.arguments = args

            return fragment
        }
    }
}
