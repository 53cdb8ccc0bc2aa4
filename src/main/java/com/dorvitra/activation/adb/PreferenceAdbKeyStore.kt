package com.dorvitra.activation.adb

import android.content.SharedPreferences
import android.util.Base64

/** Keeps the adb RSA private key (PKCS#8) in the given preferences (`toolbox_adb_key`). */
class PreferenceAdbKeyStore(private val preference: SharedPreferences) {

    fun get(): ByteArray? =
        preference.getString(PREF_KEY, null)?.let { Base64.decode(it, Base64.NO_WRAP) }

    fun put(bytes: ByteArray) {
        preference.edit().putString(PREF_KEY, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply()
    }

    private companion object {
        const val PREF_KEY = "adbkey"
    }
}
