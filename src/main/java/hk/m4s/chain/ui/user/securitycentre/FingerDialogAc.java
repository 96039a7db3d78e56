/*
 * Shows a small confirmation layout whose cancel and confirm buttons both just close the activity,
 * without returning any result.
 */
package hk.m4s.chain.ui.user.securitycentre;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hk.m4s.chain.R;

public class FingerDialogAc extends Activity {
 TextView avcAddre;
 private Context contex;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_figerdiolg);
  contex=this;
 }
 /**
  * View ids other than cancleBtn and sureBtn fall through with no effect.
  */
 public void onClick(View view) {
  switch (view.getId()) {
   case R.id.cancleBtn:
    FingerDialogAc.this.finish();
    break;
   case R.id.sureBtn:
    FingerDialogAc.this.finish();
    break;
  }
 }
}
