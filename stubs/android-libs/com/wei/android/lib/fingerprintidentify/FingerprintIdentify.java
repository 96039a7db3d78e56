// Stand-in for FingerprintIdentify (com.wei.android.lib.fingerprintidentify), a device service: it reports
// no fingerprint hardware and no enrolled finger, and startIdentify sends no callback.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    public FingerprintIdentify(Context context) {
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    /** Fingerprints are unavailable, so nothing is identified and the listener is never called. */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
    }
}
