package com.lornera.cjd;

import org.lsposed.hiddenapibypass.HiddenApiBypass;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * HiddenApiBypass reaches ART's internals through sun.misc.Unsafe, which the JVM under Robolectric
 * refuses; and this host has no hidden-API restrictions to lift. The shadow lets
 * LorneraApplication.onCreate's exemption call succeed as it does on a phone.
 */
@Implements(HiddenApiBypass.class)
public class ShadowHiddenApiBypass {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean addHiddenApiExemptions(String... signaturePrefixes) {
        return true;
    }
}
