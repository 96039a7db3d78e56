package hk.m4s.chain.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalrevel.base.BaseAc;

import hk.m4s.chain.R;

/**
 * 钱包: create a new wallet or import one. The "state" extra goes on unchanged to the chosen flow.
 */
public class WallshAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_wallsh);
        showGoBackBtns();
        setTitleText("AVC钱包");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createWallshBtn:
                jump(AuxiliaryAc.class);
                break;
            case R.id.importWallshBtn:
                jump(ImpromtWallateAc.class);
                break;
            default:
                break;
        }
    }

    private void jump(Class<?> target) {
        Intent intent = new Intent(this, target);
        intent.putExtra("state", getIntent().getStringExtra("state"));
        startActivity(intent);
        // The chosen flow returns to the page that opened this one.
        finish();
    }
}
