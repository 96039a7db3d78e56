/*
 * Dialog-style password entry built on a plain Activity rather than the base screen class. Once
 * the password input reports that entry is complete, it opens the export screen and closes itself.
 * The close button simply finishes it.
 */
package hk.m4s.chain.ui.user.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import hk.m4s.chain.R;

import lsp.com.lib.PasswordInputEdt;

public class WallashPassDialogAc extends Activity {
    PasswordInputEdt pwdView;
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wapassdiolg);
        // Applied after setContentView so the window spans the full width while its height wraps
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contex = this;
        pwdView = (PasswordInputEdt) findViewById(R.id.pwd_view);
        pwdView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pwd) {
                Intent intent = new Intent(WallashPassDialogAc.this, ExporWallshAc.class);
                startActivity(intent);
                // Finishing after the launch removes this dialog from the back stack, so pressing
                // back on the export screen returns to the settings hub.
                finish();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
        }
    }

}
