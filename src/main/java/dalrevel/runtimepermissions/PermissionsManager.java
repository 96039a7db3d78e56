/*
 * Collects the manifest-requested permissions that are not granted and are dangerous, asks for
 * them in one system request with code 1, and queues the caller's action with its set of waiting
 * names. notifyPermissionsChange walks that queue and removes each answered name from each set.
 * Every public entry is synchronized, so the queue is shared safely between calls on the single
 * instance.
 */
package dalrevel.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Asks for the manifest's dangerous permissions that are not granted yet. The activity passes its
 * onRequestPermissionsResult to notifyPermissionsChange, which answers the waiting actions.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    private final List<Pending> pending = new ArrayList<>();

    private static class Pending {
        final PermissionsResultAction action;
        /**
         * The permissions this action still waits for. Answered names are removed, so the set
         * empties once everything is granted.
         */
        final Set<String> waiting;

        Pending(PermissionsResultAction action, Set<String> waiting) {
            this.action = action;
            this.waiting = waiting;
        }
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // The grant check runs first, so granted permissions skip the PackageManager
                    // lookup in isDangerous.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                            && isDangerous(activity.getPackageManager(), permission)) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always found
        }
        // With nothing to ask, no dialog appears and the action answers at once.
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // A null action still triggers the request, but nothing is queued, so its results are
        // ignored.
        if (action != null) {
            pending.add(new Pending(action, missing));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Only dangerous permissions are asked for at run time; normal ones come with the install. */
    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Masking drops the flag bits above the base level, so a dangerous permission that
            // carries extra flags still matches.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown permission name counts as not dangerous and is never requested.
            return false;
        }
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        Iterator<Pending> it = pending.iterator();
        while (it.hasNext()) {
            Pending p = it.next();
            String denied = null;
            // The loop is bounded by both lengths, so arrays of different lengths cannot index
            // past the shorter one.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                // remove returns false for names this action never waited on, or already removed,
                // so those names are skipped.
                if (!p.waiting.remove(permissions[i])) {
                    continue;
                }
                // Only the first refusal is kept, but the loop goes on so the other answered names
                // still leave the set.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && denied == null) {
                    denied = permissions[i];
                }
            }
            if (denied != null) {
                it.remove();
                p.action.onDenied(denied);
            } else if (p.waiting.isEmpty()) {
                it.remove();
                p.action.onGranted();
            }
        }
    }
}
