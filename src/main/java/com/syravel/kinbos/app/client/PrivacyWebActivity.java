/*
 * Shows an agreement page in a WebView, picking the page and the title from the httpurl extra;
 * tapping the title text closes the screen.
 */
package com.syravel.kinbos.app.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class PrivacyWebActivity extends Activity {

    public WebView webView;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_webview);
        webView = findViewById(R.id.htmlWeb);
        webView.getSettings().setJavaScriptEnabled(true);
        // This static call turns off remote WebView debugging for the whole process, not just this
        // view.
        WebView.setWebContentsDebuggingEnabled(false);
        titleText = findViewById(R.id.etitle);
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String urlStr = getIntent().getStringExtra("httpurl");
        // Only an exact match on the user-agreement address gets the agreement title. Any other
        // value, including a missing extra, is loaded as given under the privacy title.
        if ("https://app.example/wx/helppage/UserAgreement.html".equals(urlStr)){
            webView.loadUrl("https://app.example/wx/helppage/UserAgreement.html");
            titleText.setText("示例用户协议（法律条款）");
        }else {
            webView.loadUrl(urlStr);
            titleText.setText("示例隐私协议");
        }
    }
}
