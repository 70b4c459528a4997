/*
 * Shows a WebFragment in host_container, picked from the launching intent's extras, and sets a
 * white status bar.
 */
package com.syravel.kinbos.app.client

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.syravel.kinbos.app.client.fragments.WebFragment

class AgentWebActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.host_activity_layout_agentweb)
        val fragment = supportFragmentManager.beginTransaction()
        var webFragment: Fragment = WebFragment()
        val content = intent.getStringExtra("content")
        val url = intent.getStringExtra("URL")
        // Non-empty "content" wins: with both extras set, the URL is ignored and the no-argument
        // WebFragment gets the content instead.
        if (!content.isNullOrEmpty()) {
            webFragment.arguments = Bundle()
            webFragment.arguments?.putString("content", content)
        } else if (!url.isNullOrEmpty()) {
            webFragment = WebFragment(url!!)
            webFragment.arguments = Bundle()
        }
        // If neither extra is non-empty, the fragment has no arguments bundle, so the safe call
        // drops this flag.
        webFragment.arguments?.putBoolean("isFromAgentWebActivity", intent.getBooleanExtra("isFromAgentWebActivity", false))
        fragment.add(R.id.host_container, webFragment)
        fragment.commit()
        setStatusBarColor(0xFFFFFFFF.toInt())
    }
}
