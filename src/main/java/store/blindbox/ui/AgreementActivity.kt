/*
 * Displays a web page named by the url extra inside this screen's WebView, under a toolbar whose
 * title starts as a fixed agreement-and-privacy label. onPreCreate keeps the toolbar's title view
 * in titleView, and the page's own title later replaces the label through the chrome client. The
 * toolbar must therefore be attached before the page reports its title. Without the url extra,
 * nothing is loaded.
 */
package store.blindbox.ui

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import com.daldeno.devbox.core.ext.launchCatching
import databinding.ActivityAgreementBinding
import store.blindbox.R

/**
 * 协议
 *
 */
class AgreementActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.activity_agreement, null, false)
        val webView = ViewBindings.findChildViewById<WebView>(root, R.id.web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.web_view)
            )
        ActivityAgreementBinding(root as FrameLayout, webView)
    }
    /**
     * Null until the toolbar callback runs. While it is null, the ?. call in onReceivedTitle
     * leaves the title unchanged.
     */
    var titleView: TextView? = null

    override val bind: ViewBinding get() = binding

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { toolbar, title ->
            titleView = title
            title.text = "服务协议及隐私条约"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        // The WebView is configured only when the extra is present, and the work runs in
        // lifecycleScope through launchCatching.
        intent.getStringExtra("url")?.let { url ->
            lifecycleScope
                .launchCatching {
                    binding.webView
                        .apply {
                            // A plain WebViewClient keeps link navigation inside this WebView
                            // instead of handing it to another app.
                            webViewClient = WebViewClient()
                            webChromeClient = object : WebChromeClient() {
                                // Replaces the fixed label with whatever title the loaded page
                                // reports, including null.
                                override fun onReceivedTitle(view: WebView?, title: String?) {
                                    titleView?.text = title
                                }
                            }
                            settings.apply {
                                javaScriptEnabled = true
                                // Pinch zoom works through the built-in controls, while their
                                // on-screen buttons stay hidden.
                                builtInZoomControls = true
                                displayZoomControls = false
                            }
                            loadUrl(url)
                        }
                }
        }
    }
}
