/*
 * Shows a web page in a WebView. The title comes from the "title" extra, and the page is the "url"
 * extra or the default help page. ProgressChromeClient drives the progress bar, and a yjTake click
 * opens FeedBackAc.
 */
package hk.m4s.chain.ui.user.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import dalrevel.base.BaseAc;
import dalrevel.utils.NetWorkUtil;
import dalrevel.zanetwork.UeHttpUrl;

import hk.m4s.chain.R;

/**
 *
 * web页
 */

public class HelpWebAc extends BaseAc {

    private WebView webView;
    private Context context;
    private ProgressBar pb;
    String title;
    /**
     * The url extra, or the help page (UeHttpUrl.yinsi) when the caller passes none, as the help topics do.
     */
    String url = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_helpweb);
        title = getIntent().getStringExtra("title");
        setTitleText(title);
        showGoBackBtns();
        context = this;
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setMax(100);
        // hasExtra is checked rather than testing for null, so a caller that passes a "url" extra
        // always overrides the default.
        url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : UeHttpUrl.yinsi;
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许js脚本
        webSettings.setSupportZoom(true); // support zoom，支持缩放
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放控件
        webView.setWebChromeClient(new ProgressChromeClient());

        // Network is checked only once, here. Without a connection no client is set and nothing is
        // loaded, so the WebView stays blank.
        if (NetWorkUtil.isNetworkAvaliable(context)) {
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                // Links load inside this WebView; returning true stops the system from handing
                // them to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            webView.loadUrl(url);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yjTake:

                startActivity(new Intent(this,FeedBackAc.class));
                break;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        //显示网页内部当前加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // The bar is hidden once a page reaches 100 and nothing in this class makes it visible
            // again, so later navigations show no progress.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

    }


}
