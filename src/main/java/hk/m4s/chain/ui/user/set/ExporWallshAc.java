/*
 * Shows one of two panels, a text panel with an edit field or an image panel, picked by a two-tab
 * strip, and fills them when buttons are clicked. onCreate looks up the views, adds both tabs, and
 * attaches a listener that swaps the panels' visibility by tab position. onClick then sets the
 * edit text or the image, depending on which view id was clicked.
 */
package hk.m4s.chain.ui.user.set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

public class ExporWallshAc extends BaseAc {
    private ImageView codeNormal;

    private TabLayout tabLayout;
    private LinearLayout zhuJiCi;
    private LinearLayout dimensionCode;
    private EditText zhuJiCiEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_exporwallash);
        setTitleText("导出钱包");
        showGoBackBtns();
        tabLayout = (TabLayout) findViewById(R.id.tab);
        zhuJiCi = (LinearLayout) findViewById(R.id.zhuJiCi);
        zhuJiCiEt = (EditText) findViewById(R.id.zhuJiCiEt);
        dimensionCode = (LinearLayout) findViewById(R.id.dimensionCode);
        codeNormal = (ImageView) findViewById(R.id.codeNormal);
        // Both tabs are added before the listener is attached, so selecting the first tab here
        // fires no callback. The panels start with whatever visibility the layout declares.
        tabLayout.addTab(tabLayout.newTab().setText("助记词导入"), true);
        tabLayout.addTab(tabLayout.newTab().setText("二维码导入"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the text panel and hides the image panel. Every other position
                // does the reverse, so any tab added later would also show the image panel.
                if (tab.getPosition() == 0) {
                    zhuJiCi.setVisibility(View.VISIBLE);
                    dimensionCode.setVisibility(View.GONE);
                } else {
                    zhuJiCi.setVisibility(View.GONE);
                    dimensionCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Dispatches on the clicked view's id, and ids that are not listed do nothing. One id fills
     * the edit field with a fixed string and the other swaps in a drawable on the image view.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.createWallate:
                zhuJiCiEt.setText("EDGJK14465HJKL");
                break;
            case R.id.showCode:
                codeNormal.setImageResource(R.mipmap.codec);
                break;
        }
    }

}
