// Stand-in for the RxPermissions library's Permission, which is not served.
package com.tbruyelle.rxpermissions2;

/**
 * The answer to a permission request; for a combined request the names are joined.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
