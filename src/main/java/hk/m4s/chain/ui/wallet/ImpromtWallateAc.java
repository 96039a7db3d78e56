/*
 * Screen for importing a wallet, with two tabs that toggle between a mnemonic layout and a QR code
 * layout. Both import buttons then act the same way, based on the "state" extra of the launching
 * intent. A value of "2" opens TransferOutAvcAc, and any other non-null value posts a
 * ChangeStateMeassage on the default EventBus. In both of those cases the screen then finishes,
 * while a missing extra makes the buttons do nothing.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.event.ChangeStateMeassage;
import hk.m4s.chain.ui.user.financecentre.TransferOutAvcAc;

import org.greenrobot.eventbus.EventBus;

public class ImpromtWallateAc extends BaseAc{
    private LinearLayout auxiliaryLayout,capureLayout;
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGoBackBtns();
        setTitleText("通过助记词导入");
        baseSetContentView(R.layout.activity_import_wallate);
        mTabLayout=findViewById(R.id.tabs);
        auxiliaryLayout=findViewById(R.id.auxiliaryLayout);
        capureLayout=findViewById(R.id.capureLayout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first tab is selected while it is added, before the listener below is attached, so
        // onTabSelected does not run for it and the two layouts keep their inflated visibility.
        mTabLayout.addTab(mTabLayout.newTab().setText("助记词导入"),true/**说明选中*/);
        mTabLayout.addTab(mTabLayout.newTab().setText("二维码导入"));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 exist, and each shows its own layout while hiding the
                // other.
                if (tab.getPosition()==0) {
                    auxiliaryLayout.setVisibility(View.VISIBLE);
                    capureLayout.setVisibility(View.GONE);
                }else if(tab.getPosition()==1){
                    auxiliaryLayout.setVisibility(View.GONE);
                    capureLayout.setVisibility(View.VISIBLE);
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

    public void onClick(View v){
        switch (v.getId()){
            // The capture and import buttons share one flow, so both branches must be kept in step
            // when either one changes.
            case R.id.capureWallate:
                if(getIntent().getStringExtra("state")!=null){
                    if(getIntent().getStringExtra("state").equals("2")){
                        startActivity(new Intent(this,TransferOutAvcAc.class));
                        finish();
                    }else {
                        EventBus.getDefault().post(new ChangeStateMeassage());
                        finish();
                    }
                }

                break;
            case R.id.importWallate:
                if(getIntent().getStringExtra("state")!=null){
                    if(getIntent().getStringExtra("state").equals("2")){
                        startActivity(new Intent(this,TransferOutAvcAc.class));
                        finish();
                    }else {
                        EventBus.getDefault().post(new ChangeStateMeassage());
                        finish();
                    }
                }

                break;
        }
    }

}
