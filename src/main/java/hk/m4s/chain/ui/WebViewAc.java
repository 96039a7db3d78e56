/*
 * Loads the page named by the "url" intent extra in a WebView with JavaScript and zoom enabled,
 * and drives a progress bar from the chrome client's progress callbacks. If the device is offline
 * at start, or a load reports an error, a failure image is shown. A click on that image reloads
 * the same url. Links followed inside the page load in this same WebView.
 */
package hk.m4s.chain.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dalrevel.base.BaseAc;
import dalrevel.utils.NetWorkUtil;

import hk.m4s.chain.R;

/**
 * This is web view activity
 */

public class WebViewAc extends BaseAc implements View.OnClickListener {

    private Context context;
    private ProgressBar pb;
    private ImageView failed_img;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_webiew);
        context = this;
        getGoCloseBtns().setText("用户协议");
        showGoCloseBtns();
        pb = (ProgressBar) findViewById(R.id.pb);
        // WebView reports progress from 0 to 100, so a maximum of 100 maps it straight onto the
        // bar.
        pb.setMax(100);
        // Overwrites the field's "" initializer; the value is null if the extra is absent.
        url = getIntent().getStringExtra("url");
        failed_img = (ImageView) findViewById(R.id.failed_img);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebViewClient is attached and the page loaded only when online; offline, no load is
        // attempted.
        if (NetWorkUtil.isNetworkAvaliable(context)) {
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the url here and returning true keeps navigation inside this view.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    failed_img.setVisibility(View.VISIBLE);
                }
            });
            webView.loadUrl(url);
        } else {
            failed_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept as a field so onClick can reload the same address after a failure.
     */
    String url = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.failed_img:
                webView.loadUrl(url);
                break;
            default:
                break;

        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // The bar is hidden once progress reaches 100.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

}
