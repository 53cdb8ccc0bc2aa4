/*
 * Checks that with the native library not loaded, NativeIntegrity reports itself unloaded and
 * rejects a sample signature and dex hash, while a null signature throws NullPointerException.
 */
package com.lornera.cjd.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NativeIntegrityTest {
    @Test
    public void gateFailsClosedWithoutTheNativeLibrary() {
        NativeIntegrity integrity = NativeIntegrity.INSTANCE;
        assertFalse(integrity.isLoaded());
        assertFalse(integrity.isTrustedSignature("ab:cd"));
        assertFalse(integrity.isTrustedDexHash("ab:cd"));
        assertThrows(NullPointerException.class, () -> integrity.isTrustedSignature(null));
    }
}
