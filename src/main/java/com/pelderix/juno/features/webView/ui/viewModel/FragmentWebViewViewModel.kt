/*
 * Supplies a web view client that sets pageLoadingState to true when loading ends and routes
 * navigations by scheme. Mail, dial and messaging links become intents passed to onIntent, and any
 * other URL is loaded in the same web view.
 */
package com.pelderix.juno.features.webView.ui.viewModel

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FragmentWebViewViewModel : ViewModel() {

    var onIntent: ((Intent) -> Unit)? = null

    var pageLoadingState: MutableLiveData<Boolean> = MutableLiveData()

    var client: Client = Client()

    inner class Client : WebViewClient() {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Errors also set true, so true means loading stopped, not that it succeeded.
            pageLoadingState.value = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageLoadingState.value = true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Older overload that takes a string; it shares the routing with the request-based
            // overload below.
            return onLoadUrl(url, view)
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return onLoadUrl(url, view)
        }

        // Mail, phone and messaging links go to other apps; everything else loads in the web view.
        private fun onLoadUrl(url: String, view: WebView): Boolean {
            when {
                url.startsWith("mailto:") -> {
                    // For example, "mailto:a@b" becomes an ACTION_SENDTO intent.
                    onIntent?.invoke( Intent(Intent.ACTION_SENDTO, Uri.parse(url)) )
                }
                url.startsWith("tel:") -> onIntent?.invoke( Intent(Intent.ACTION_DIAL, Uri.parse(url)) )
                url.startsWith("sms:") ||
                url.startsWith("smsto:") ||
                url.startsWith("mms:") ||
                url.startsWith("mmsto:") -> onIntent?.invoke( Intent(Intent.ACTION_VIEW, Uri.parse(url)) )
                else -> view.loadUrl(url)
            }

            // Returning true tells the web view the navigation was handled, so ordinary pages load
            // only through the explicit loadUrl above.
            return true
        }
    }
}
