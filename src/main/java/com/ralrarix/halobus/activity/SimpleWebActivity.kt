/*
 * Shows one web page in a WebView, below a title and a back button. Callers start it through
 * newInstance, which puts the URL and title into intent extras that initWebView reads back. The
 * WebView is resumed and paused along with the activity, and WebViewUtil tears it down in
 * onDestroy.
 */
package com.ralrarix.halobus.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ralrarix.halobus.R
import com.ralrarix.halobus.utils.WebViewUtil

class SimpleWebActivity : AppCompatActivity() {
    private var webView: WebView? = null

    companion object{

        /**
         * newInstance and initWebView must use the same keys, or the extras come back null.
         */
        private const val KEY_TITLE = "t"
        private const val KEY_URL = "u"

        @JvmStatic
        fun newInstance(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, SimpleWebActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_simple)
        findViewById<TextView>(R.id.textBack)?.apply {
            setOnClickListener { onBackPressed() }
        }
        initWebView()
    }

    private fun initWebView() {
        webView = findViewById<WebView>(R.id.webView)?.apply {
            settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
        }
        // If the URL extra is missing, an empty string is loaded instead of skipping the load.
        webView?.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
        findViewById<TextView>(R.id.textTitle)?.apply {
            text = intent.getStringExtra(KEY_TITLE)
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        // The WebView is paused before super.onPause, the reverse of onResume, where it resumes
        // after super.
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        webView?.let { WebViewUtil.destroyWebView(it) }
        super.onDestroy()
    }
}
