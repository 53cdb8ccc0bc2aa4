/*
 * Wraps two JNI checks in libintegrity. The library load is tried once, in the static initialiser,
 * and the outcome is kept in loaded. Each public check removes colons, uppercases the hex and
 * passes it to its native method. Both return false when the library did not load or the native
 * call throws, so false alone can't separate a mismatch from an unavailable check; isLoaded tells
 * them apart.
 */
package com.lornera.cjd.security;

import java.util.Locale;

import kotlin.Result.Failure;
import unnamed.StringUtils;
import kotlin.Unit;

public final class NativeIntegrity {
    public static final int $stable = 0;
    public static final NativeIntegrity INSTANCE;

    private static final boolean loaded;

    static {
        NativeIntegrity obj = new NativeIntegrity();
        INSTANCE = obj;

        Object result;
        try {
            // Throwable is caught because a failed load raises UnsatisfiedLinkError, which is an
            // Error rather than an Exception.
            System.loadLibrary("integrity");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        
        loaded = !(result instanceof Failure);
    }

    private NativeIntegrity() {
    }

    // Implemented in libintegrity; method names are bound by JNI
    private final native boolean a(String expectedSigSha256Hex);

    private final native boolean b(String expectedDexHashHex);

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isTrustedDexHash(String expectedDexHashHex) {
        expectedDexHashHex.getClass();
        if (!loaded) {
            return false;
        }

        Object result;
        try {
            // Normalises fingerprint formats, for example "ab:cd:01" becomes "ABCD01". Locale.ROOT
            // keeps the case mapping the same on every device locale.
            String normalizedHash = StringUtils.replace(expectedDexHashHex, ":", "");
            String upperCaseHash = normalizedHash.toUpperCase(Locale.ROOT);
            upperCaseHash.getClass();
            result = this.b(upperCaseHash);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        
        // A native exception counts as untrusted rather than propagating.
        if (result instanceof Failure) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }

    /**
     * Same flow as isTrustedDexHash, but it calls native method a with the expected signing
     * certificate SHA-256.
     */
    public final boolean isTrustedSignature(String expectedSigSha256Hex) {
        expectedSigSha256Hex.getClass();
        if (!loaded) {
            return false;
        }

        Object result;
        try {
            String normalizedHash = StringUtils.replace(expectedSigSha256Hex, ":", "");
            String upperCaseHash = normalizedHash.toUpperCase(Locale.ROOT);
            upperCaseHash.getClass();
            result = this.a(upperCaseHash);
        } catch (Throwable th) {
            result = new Failure(th);
        }
        
        if (result instanceof Failure) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }
}
