/*
 * Static helpers build and immediately show AlertDialogs: message dialogs with one or two buttons,
 * and a list picker. The message variants cannot be dismissed with back or an outside tap, so a
 * button must be pressed. An instance method formats the current time.
 */
package dalrevel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 自定义对话框
 */
public class CustomerAlertDialog {

	public static void showAlertDialog(Context context, String title, String msg, String okBnt, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(context).setCancelable(false).setTitle(title).setMessage(msg).setPositiveButton(okBnt,okListener).show();
	}
	
	public static void showAlertDialog(Context context, String title, String msg, String okBnt, String cancelBnt, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		new AlertDialog.Builder(context).setCancelable(false).
		setTitle(title).setMessage(msg).
		setPositiveButton(okBnt, okListener).
		setNegativeButton(cancelBnt, cancelListener).
		show();
	}
	
	/**
	 * The OK button only dismisses, for notices needing no follow-up action.
	 */
	public static void showAlertDialog(Context context,String title,String msg,String okBnt) {
		new AlertDialog.Builder(context).setCancelable(false).setTitle(title).setMessage(msg).
		setPositiveButton(okBnt, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
			
		}).show();
	}
	
	/**
	 * Only this list variant lets the caller choose cancelability; the listener receives the
	 * chosen item's index as which.
	 */
	public static void showAlertDialog(Context context, boolean cancelable, String title, String[] items, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setItems(items, listener).show();
	}
	
	/**
	 * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone; unlike the dialog
	 * helpers it needs an instance.
	 */
	public String getTime(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date(System.currentTimeMillis()));
	}

}
