package dalrevel.utils;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceUtils {
    /** A stable id for this device model/build, made without any permission or Context. */
    public static String getUniquePsuedoID() {
        String s = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(s.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
