package com.common.web.url.util

object UrlUtils {
    /** The root and the path joined by one slash. */
    fun concat(root: String, path: String): String = root.trimEnd('/') + "/" + path.trimStart('/')
}
