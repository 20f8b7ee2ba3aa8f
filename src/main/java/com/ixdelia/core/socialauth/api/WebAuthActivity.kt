/*
 * Started through intent(), which sets both extras. Both client hooks hand every URL to
 * handleRedirect, the only place that sets RESULT_OK and finishes, and all other pages load
 * normally.
 */
package com.ixdelia.core.socialauth.api

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Runs an OAuth implicit-grant sign-in in a web view: opens [EXTRA_AUTH_URL] and, when the page
 * redirects to [EXTRA_REDIRECT_URI], finishes with RESULT_OK and the redirect's parameters (from
 * the fragment and the query) as string extras. Backing out finishes with RESULT_CANCELED.
 */
class WebAuthActivity : Activity() {

    private lateinit var redirectUri: String

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authUrl = intent.getStringExtra(EXTRA_AUTH_URL)
        val redirect = intent.getStringExtra(EXTRA_REDIRECT_URI)
        // If either extra is missing, the activity ends at once as canceled.
        if (authUrl == null || redirect == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        redirectUri = redirect
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleRedirect(url)

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Covers a redirect that starts loading without going through
                // shouldOverrideUrlLoading; once it matches, the page is not passed on.
                if (!handleRedirect(url)) super.onPageStarted(view, url, favicon)
            }
        }
        setContentView(webView)
        // The start URL is loaded on a first start, or when restoring the web view's saved state
        // returns null.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) webView.loadUrl(authUrl)
    }

    private fun handleRedirect(url: String): Boolean {
        // Any URL not starting with the redirect URI returns false and loads as usual.
        if (!url.startsWith(redirectUri)) return false
        val uri = Uri.parse(url)
        val result = Intent()
        // Query values go in first, so a name that also appears in the fragment ends with the
        // fragment's value, because putExtra replaces.
        uri.queryParameterNames.forEach { name -> result.putExtra(name, uri.getQueryParameter(name)) }
        // Implicit grants put the token into the fragment, formatted like a query.
        uri.encodedFragment?.let { fragment ->
            val fragmentUri = Uri.parse("$redirectUri?$fragment")
            // Parsing the fragment after a "?" lets its pairs be read as a query:
            // "#access_token=t&expires_in=60" yields both as extras.
            fragmentUri.queryParameterNames.forEach { name -> result.putExtra(name, fragmentUri.getQueryParameter(name)) }
        }
        setResult(RESULT_OK, result)
        finish()
        return true
    }

    companion object {
        const val EXTRA_AUTH_URL = "auth_url"
        const val EXTRA_REDIRECT_URI = "redirect_uri"

        fun intent(activity: Activity, authUrl: String, redirectUri: String): Intent =
            Intent(activity, WebAuthActivity::class.java)
                .putExtra(EXTRA_AUTH_URL, authUrl)
                .putExtra(EXTRA_REDIRECT_URI, redirectUri)
    }
}
