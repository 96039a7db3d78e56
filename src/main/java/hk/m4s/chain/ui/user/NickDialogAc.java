/*
 * Dialog-styled screen that collects a new nickname and hands it back by posting a
 * ChangeUserNickEvent on the default EventBus rather than through an activity result; cancelling
 * just closes it.
 */
package hk.m4s.chain.ui.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dalrevel.utils.ToastUtil;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.event.ChangeUserNickEvent;

import org.greenrobot.eventbus.EventBus;

public class NickDialogAc extends Activity {
    TextView avcAddre;
    EditText nickEt;
    private Context contex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickdiolg);
        contex=this;
        nickEt=(EditText) findViewById(R.id.nickEt);
        // The current nickname, if passed, appears only as a hint, so the field starts empty and
        // the user must type the name in.
        if (getIntent().getStringExtra("userInfoNick")!=null){
            nickEt.setHint(getIntent().getStringExtra("userInfoNick"));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancleBtn:
                this.finish();
                break;
            case R.id.sureBtn:
                // Whitespace-only input counts as empty; the nickname that gets posted is the
                // trimmed text.
                if(nickEt.getText().toString().trim().equals("")){
                    ToastUtil.toast(contex,"请输入昵称");
                    return;
                }
                String nick = nickEt.getText().toString().trim();
                EventBus.getDefault().post(new ChangeUserNickEvent(nick));
                finish();
                break;
        }
    }
}
