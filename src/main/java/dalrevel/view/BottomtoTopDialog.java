package dalrevel.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import hk.m4s.chain.R;

/**
 * Bottom sheet with "scan" (R.id.btn_wx), "paste address" (R.id.btn_zf) and "cancel"
 * (R.id.btn_cancel); the clicks go to the given listener, which dismisses the dialog.
 */
public class BottomtoTopDialog extends Dialog {

    public BottomtoTopDialog(Context context, View.OnClickListener listener) {
        super(context);
        toBottom(this, R.layout.dalrevel_dialog_bottom_to_top);
        findViewById(R.id.btn_wx).setOnClickListener(listener);
        findViewById(R.id.btn_zf).setOnClickListener(listener);
        findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }

    /** Gives a dialog the layout, full width at the bottom of the screen, without a title. */
    static void toBottom(Dialog dialog, int layoutResId) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(true);
    }
}
