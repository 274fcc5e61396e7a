/*
 * Callback pair reporting whether a requested permission was granted or denied.
 */
package com.galvevo.core.interfaces;

public interface IPermissionListener {
    void permissionGranted();

    void permissionDenied();
}
