package hk.m4s.chain.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dalrevel.base.BaseAc;
import dalrevel.utils.NetWorkUtil;

import hk.m4s.chain.R;

/**
 * The pool tips page: shows the "url" extra in a web view.
 */
public class WallateTipsAc extends BaseAc {

    private ProgressBar pb;
    private ImageView failed_img;
    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_wallate_tips);
        showGoBackBtns();
        setTitleText("说明");
        url = getIntent().getStringExtra("url");
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setMax(100);
        failed_img = (ImageView) findViewById(R.id.failed_img);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        if (NetWorkUtil.isNetworkAvaliable(this)) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    failed_img.setVisibility(View.VISIBLE);
                }
            });
            webView.loadUrl(url);
        } else {
            failed_img.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.failed_img) {
            failed_img.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
    }
}
