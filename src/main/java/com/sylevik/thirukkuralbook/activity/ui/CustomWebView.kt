/*
 * Reads the title, the page address and a FromActivity number from the launching intent, keeping
 * the number in fromActivity with 0 as its default. The back icon goes through onBackPressed, the
 * same path as the system back key.
 */
package com.sylevik.thirukkuralbook.activity.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sylevik.thirukkuralbook.R

/**
 * Shows the page of the "openURL" extra under the "title" extra; back leaves it.
 */
class CustomWebView : AppCompatActivity() {
    var fromActivity = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        fromActivity = intent.getIntExtra("FromActivity", 0)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps the pages that links open inside this view instead of
        // handing them to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(intent.getStringExtra("openURL") ?: "")
    }
}
