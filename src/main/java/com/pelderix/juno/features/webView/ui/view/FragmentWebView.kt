/*
 * Shows a web page whose address arrives in the fragment arguments under a fixed key, inside a
 * data-bound layout with a back-arrow toolbar. onCreateView inflates the binding, attaches the
 * view model and registers onWebIntent so the view model's web client can start external intents
 * through this fragment. onViewCreated reads the URL, gives the web view the view model's client
 * and enables JavaScript, then loads the page. onResume colors the status bar and announces which
 * screen is shown, chosen from the URL.
 */
package com.pelderix.juno.features.webView.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentWebViewBinding
import com.pelderix.juno.features.webView.ui.viewModel.FragmentWebViewViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class FragmentWebView : Fragment() {

    private val viewModel: FragmentWebViewViewModel by viewModel()
    private var binding: FragmentWebViewBinding? = null

    private var url: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentWebViewBinding>(inflater, R.layout.fragment_web_view, container, false)?.apply {
            lifecycleOwner = this@FragmentWebView
            viewModel = this@FragmentWebView.viewModel
        }

        // Without this, mail, phone and messaging links tapped in the page would do nothing,
        // because the client only calls onIntent through a safe call.
        viewModel.onIntent = this::onWebIntent
        return binding?.root
    }

    internal fun onWebIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL must be read before setupWebView below, which loads it; a missing argument
        // leaves url null and nothing is loaded.
        url = arguments?.getString("WebViewArgsKey")
        val s = " URL = $url"

        setupWebView()

        (view.findViewById<View>(R.id.toolbar) as Toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_left)
            // mutate gives this toolbar its own copy of the drawable, so the tint does not spread
            // to other users of the same icon resource.
            navigationIcon?.mutate()?.let {
                it.setTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                navigationIcon = it
            }
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            setNavigationContentDescription(R.string.toolbar_back_button_content_description)
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.colorPrimaryDark)
        announceDisplayedUrl()
    }

    private fun announceDisplayedUrl() {

        // Matching is exact string equality, so the privacy URL only matches with its trailing
        // slash; any other URL, or null, gets the FAQ announcement.
        val stringId = when (url) {
            "https://www.vendor.example/legal/terms-of-service" -> R.string.settings_terms_of_service_announcement
            "https://www.vendor.example/legal/open-source" -> R.string.settings_open_source_software_announcement
            "https://www.vendor.example/legal/privacy-policy/" -> R.string.settings_privacy_policy_announcement
            "https://www.vendor.example/legal/services-agreement" -> R.string.settings_service_agreement_announcement
            else -> R.string.settings_faq_announcement
        }

        context.announceCurrentScreen(stringId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The client is set before loadUrl so that later navigations go through the view model's
        // link routing.
        binding?.webView?.webViewClient = viewModel.client
        binding?.webView?.settings?.javaScriptEnabled = true
        url?.let { binding?.webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view; calls made after this that use binding through
        // safe calls do nothing.
        binding = null
    }

    companion object {
        private const val TAG = "FragmentWebView"
    }
}
