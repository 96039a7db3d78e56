/*
 * Thin wrappers over android.util.Log that write only when UeHttpUrl.MODEL equals "DEV" and
 * otherwise drop the message. Each level (v, d, i, w, e) has a plain overload and a Throwable
 * overload. All of them join the two tag parts as tag+">>"+tagtwo, so v("Net", "Req", msg) logs
 * under the tag "Net>>Req".
 */
package dalrevel.zanetwork.log;

import android.util.Log;

import dalrevel.zanetwork.UeHttpUrl;

public class LogUtil {

	public static void v(String tag,String tagtwo, String msg) {
		// MODEL is compared on every call, case-sensitively, so a value of "dev" turns logging
		// off.
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.v(tag+">>"+tagtwo, msg);
		}
	}

	public static void v(String tag,String tagtwo, String msg, Throwable tr) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.v(tag+">>"+tagtwo, msg, tr);
		}
	}

	public static void d(String tag,String tagtwo, String msg) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.d(tag+">>"+tagtwo, msg);
		}
	}

	public static void d(String tag,String tagtwo, String msg, Throwable tr) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.d(tag+">>"+tagtwo, msg, tr);
		}
	}

	public static void i(String tag,String tagtwo, String msg) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.i(tag+">>"+tagtwo, msg);
		}
	}

	public static void i(String tag,String tagtwo, String msg, Throwable tr) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.i(tag+">>"+tagtwo, msg, tr);
		}
	}

	public static void w(String tag,String tagtwo, String msg) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.w(tag+">>"+tagtwo, msg);
		}
	}

	public static void w(String tag,String tagtwo, String msg, Throwable tr) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.w(tag+">>"+tagtwo, msg, tr);
		}
	}

	public static void e(String tag,String tagtwo, String msg) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.e(tag+">>"+tagtwo, msg);
		}
	}

	public static void e(String tag,String tagtwo, String msg, Throwable tr) {
		if(UeHttpUrl.MODEL.equals("DEV")){
			Log.e(tag+">>"+tagtwo, msg, tr);
		}
	}

}
