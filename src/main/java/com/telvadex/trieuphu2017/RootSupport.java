/*
 * Reports a rooted device when the build tags contain "test-keys" or any of three listed su or
 * Superuser paths exists. A null TAGS skips only the tag check.
 */
package com.telvadex.trieuphu2017;

import android.os.Build;

import java.io.File;

class RootSupport {
    static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String su : new String[]{"/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk"}) {
            if (new File(su).exists()) {
                return true;
            }
        }
        return false;
    }
}
