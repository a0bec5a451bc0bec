/*
 * Displays a web page in a WebView, taking its page title and address from the "title" and "url"
 * intent extras. JavaScript and file access are on, and caching is off. Links that start with the
 * weixin pay prefix, or that contain "alipay", are passed to AppUtils.openBrowser instead of
 * loading in place. finishOnStop then makes onStop close the screen once the other app takes over.
 */
package com.dorrivan.lws.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.AppUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

public class H5Activity extends BaseActivity {

    @BindView(R.id.web_link)
    public WebView webView;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    public String title;
    public String url;

    /**
     * Set by shouldOverrideUrlLoading and read in onStop. It is true only when the most recent
     * intercepted link was a payment link.
     */
    public boolean finishOnStop;

    @OnClick(R.id.lin_back)
    public void onClickView() {
        finish();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // 支持缩放
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches either prefix, or "alipay" anywhere in the address. Returning true below
                // stops the WebView from loading these links itself.
                if (url.startsWith("weixin://wap/pay?") || url.contains("alipay")) {
                    AppUtils.openBrowser(H5Activity.this, url);
                    finishOnStop = true;
                } else {
                    // Any ordinary link clears the flag, so an earlier payment hand-off no longer
                    // closes the page when it is later stopped.
                    finishOnStop = false;
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        Intent i = getIntent();
        title = i.getStringExtra("title");
        url = i.getStringExtra("url");
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(title);
        initWebView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After a payment link has been handed off, the page finishes when it goes to the
        // background, so returning skips it.
        if (finishOnStop) {
            finish();
        }
    }
}
