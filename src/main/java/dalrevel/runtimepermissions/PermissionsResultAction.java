package dalrevel.runtimepermissions;

/**
 * Answer to PermissionsManager.requestAllManifestPermissionsIfNecessary: onGranted once every
 * requested permission is granted, onDenied for the first one refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
