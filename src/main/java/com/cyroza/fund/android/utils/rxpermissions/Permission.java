/*
 * The answer for one runtime permission: its name, whether it is granted, and whether the system
 * would still show its prompt (false after "don't ask again").
 */
package com.cyroza.fund.android.utils.rxpermissions;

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
