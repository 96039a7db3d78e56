// Stand-in for FingerprintIdentify's base.BaseFingerprint: only its listener interface is used by the app.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    public interface FingerprintIdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
