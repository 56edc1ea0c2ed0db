/*
 * Opens a web page inside the app: the Intent extras "title" and "url" set the title bar text and
 * the page loaded into the WebView.
 */
package com.garvitix.jyvet.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvitix.jyvet.R;
import com.garvitix.jyvet.base.BaseActivity;
import com.garvitix.jyvet.view.TitleView;

/**
 * 网页：显示 url 所指的页面，标题为 title
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleView titleView = (TitleView) findViewById(R.id.title_view_web);
        titleView.setTitleText(getIntent().getStringExtra("title"));
        titleView.setLeftFinish(this);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand the URL to an outside browser;
        // setting one keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
