package com.dorronor.shbstaff.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorronor.shbstaff.R;

/**
 * Shows the web page of the "url" extra, with the page's title in the title bar and back.
 */
public class WhatSpeechActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_what_speech);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        final TextView titleName = findViewById(R.id.title_name);
        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // links open in this page, not in a browser
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleName.setText(title);
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
