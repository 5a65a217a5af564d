/*
 * Reports whether the app holds both calendar permissions that the provider calls in Schedule
 * need.
 */
package com.example.applibrary.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    /**
     * True only when both calendar permissions are granted.
     */
    public static boolean readWritePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
