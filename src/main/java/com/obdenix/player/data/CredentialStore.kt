/*
 * Keeps the install id, the API base address and caller-named secrets in one encrypted preferences
 * file. Every read and write goes through the single prefs instance built in the constructor.
 */
package com.obdenix.player.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.util.UUID

/**
 * Yerel depolama: Android Keystore destekli EncryptedSharedPreferences.
 */
class CredentialStore(context: Context) {
    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "obdenix.secrets",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /** Cihaz başına UUID; ilk çağrıda üretilip saklanır. */
    fun installId(): String =
        prefs.getString("install_id", null) ?: UUID.randomUUID().toString().also {
            // apply returns before the disk write, but later reads on this instance see the new id
            // at once.
            prefs.edit().putString("install_id", it).apply()
        }

    /**
     * Returns the built-in default until setApiBase stores a value.
     */
    fun apiBase(): String = prefs.getString("api_base", null) ?: "https://player-api.example"

    /**
     * Strips surrounding whitespace and every trailing slash, so " host/api// " is stored as
     * "host/api".
     */
    fun setApiBase(value: String) = prefs.edit().putString("api_base", value.trim().trimEnd('/')).apply()

    fun putSecret(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun secret(key: String): String? = prefs.getString(key, null)
    /**
     * Keys share one namespace with install_id and api_base, so those names are reachable here
     * too.
     */
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
