package com.pelriza.cjd.shizukucompat.server;

import android.content.ContentResolver;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Test shadow: the app's own Settings.Global reads see the phone's settings store, which the
 * phone-tools stand-in plays (one file per key), as `settings put` and the provider share it on a phone.
 */
@Implements(Settings.Global.class)
public class ShadowStandInGlobalSettings extends ShadowSettings.ShadowGlobal {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        File file = new File("/tmp/phone-tools-state/settings/global", name);
        if (!file.isFile()) {
            return ShadowSettings.ShadowGlobal.getString(resolver, name);
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
