package hk.m4s.chain.ui.wallet;

import android.os.Bundle;

import hk.m4s.chain.ui.WebViewAc;

/**
 * The pool tips page: the web page screen for the "url" extra, under its own title.
 */
public class WallateTipsAc extends WebViewAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGoCloseBtns().setText("说明");
    }
}
