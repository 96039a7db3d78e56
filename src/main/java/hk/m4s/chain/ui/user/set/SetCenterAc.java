/*
 * Settings hub screen whose onClick maps each row's view id to the launch of another screen. It
 * never finishes itself, so pressing back from any of those screens returns here. The export row
 * leads first to the password dialog screen rather than straight to the export screen. The
 * agreement row opens the web view screen with an address passed as an extra.
 */
package hk.m4s.chain.ui.user.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.WebViewAc;

public class SetCenterAc extends BaseAc {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setcenter);
        setTitleText("设置中心");
        showGoBackBtns();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.securityClick:
                startActivity(new Intent(this, WallashPaySetAc.class));
                break;
            case R.id.setMessage:
                startActivity(new Intent(this, SetMessageAc.class));
                break;
            case R.id.setLanguage:
                startActivity(new Intent(this, SetLauangeAc.class));
                break;
            case R.id.exportantWallash:
                startActivity(new Intent(this, WallashPassDialogAc.class));
                break;
            case R.id.userAgreement:
                Intent webIntent = new Intent(this, WebViewAc.class);
                // The address travels under the "url" extra key, so the receiving screen has to
                // read that same key.
                webIntent.putExtra("url","http://web.example/service/service.html");
                startActivity(webIntent);
                break;
            case R.id.versionInformation:
                startActivity(new Intent(this, VersionInformationAc.class));
                break;
        }
    }

}
