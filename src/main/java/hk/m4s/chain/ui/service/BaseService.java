/*
 * Holds static helpers shared by the service subclasses; AddressService, for one, posts through
 * httpHelper.
 */
package hk.m4s.chain.ui.service;

import android.os.Handler;
import android.os.Looper;

import dalrevel.zanetwork.core.CanceHttpHelper;
import dalrevel.zanetwork.core.HttpHelper;
import dalrevel.zanetwork.core.UploadHelper;

public class BaseService {
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());
    protected static HttpHelper httpHelper = HttpHelper.getInstance();
    protected static CanceHttpHelper canhttpHelper = CanceHttpHelper.getInstance();
    protected static UploadHelper uploadHelper = UploadHelper.getInstance();
}
