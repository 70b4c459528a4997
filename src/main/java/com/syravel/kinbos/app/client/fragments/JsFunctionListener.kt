package com.syravel.kinbos.app.client.fragments

import android.webkit.WebView

/**
 * The answer of BaseWebFragment.hasJsFunction: whether the page defines the function.
 */
abstract class JsFunctionListener {
    abstract fun exists(webView: WebView)
    abstract fun notExists(webView: WebView)
}
