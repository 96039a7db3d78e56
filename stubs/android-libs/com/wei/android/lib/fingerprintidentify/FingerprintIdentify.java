// Stand-in for FingerprintIdentify (com.wei.android.lib.fingerprintidentify), which no registry serves: it hands
// on to the platform's fingerprint service, android.hardware.fingerprint.FingerprintManager, with the members
// that the app calls.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    private final FingerprintManager manager;
    private CancellationSignal current;

    public FingerprintIdentify(Context context) {
        manager = Build.VERSION.SDK_INT >= 23 ? context.getSystemService(FingerprintManager.class) : null;
    }

    public boolean isHardwareEnable() {
        return manager != null && manager.isHardwareDetected();
    }

    public boolean isFingerprintEnable() {
        return isHardwareEnable() && manager.hasEnrolledFingerprints();
    }

    /**
     * Authenticates until a match, or until maxAvailableTimes fingers did not match, or the platform locks
     * the sensor out.
     */
    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.FingerprintIdentifyListener listener) {
        // With no sensor, no enrolled finger, or an API level below 23 (where manager is null),
        // this stub returns without calling any listener method.
        if (!isFingerprintEnable()) {
            return;
        }
        final CancellationSignal cancel = new CancellationSignal();
        current = cancel;
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            private int tries;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (!cancel.isCanceled()) {
                    cancel.cancel();
                    listener.onSucceed();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (cancel.isCanceled()) {
                    return;
                }
                tries++;
                if (tries < maxAvailableTimes) {
                    listener.onNotMatch(maxAvailableTimes - tries);
                } else {
                    cancel.cancel();
                    listener.onFailed(false);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Only the two lockout errors reach the listener. Other platform errors, such as a
                // timeout, an unavailable sensor or a cancel by the system, end the scan in this
                // stub with no callback at all.
                if (cancel.isCanceled() || (errorCode != FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        && errorCode != FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT)) {
                    return;
                }
                cancel.cancel();
                if (tries == 0) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(true);
                }
            }
        }, null);
    }

    /** Stops the identification that startIdentify began; its listener hears nothing more. */
    public void cancelIdentify() {
        if (current != null) {
            current.cancel();
        }
    }
}
