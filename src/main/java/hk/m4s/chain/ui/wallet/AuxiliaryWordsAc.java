/*
 * Screen that shows the auxiliary_words layout under a back button. Clicking createNextBtn opens
 * CreateWallateAc and passes the "state" extra through. Unlike the previous step, this screen
 * stays on the back stack after moving on.
 */
package hk.m4s.chain.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalrevel.base.BaseAc;
import dalrevel.utils.AppManager;

import hk.m4s.chain.R;

public class AuxiliaryWordsAc extends BaseAc{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_auxiliary_words);
        showGoBackBtns();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 助记词
     */
    private void jumpToLoginActivity() {
        Intent intent = new Intent(this, CreateWallateAc.class);
        intent.putExtra("state",getIntent().getStringExtra("state"));
        startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createNextBtn:
                jumpToLoginActivity();
                break;
        }
    }
}
