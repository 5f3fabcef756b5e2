/*
 * An immutable answer for one permission: its name, whether it was granted, and whether a denied
 * request may still be shown again.
 */
package unnamed;

/**
 * One permission's answer.
 */
public class PermissionResult {

    public final String name;
    public final boolean granted;
    /** Denied, but Android would still show the request again (not "never ask again"). */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
