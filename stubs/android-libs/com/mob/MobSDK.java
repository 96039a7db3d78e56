// Stand-in for MobSDK (com.mob.MobSDK), a vendor service: init does nothing.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context) {
    }
}
