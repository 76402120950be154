/*
 * Encrypts and decrypts bytes with an AES-GCM key kept in the Android keystore under one fixed
 * alias. generateKeys must create that key first. Otherwise the entry lookup yields null and the
 * cast fails, so encrypt returns an empty map and decrypt returns null. The iv and encrypted
 * entries of the map must be passed back unchanged.
 */
package com.pelderix.juno.services

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

import timber.log.Timber

class DefaultEncryption : Encryption {

    override fun keystoreEncrypt(dataToEncrypt: ByteArray): HashMap<String, ByteArray> {
        val map = hashMapOf<String, ByteArray>()

        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val secretKeyEntry = keyStore.getEntry("SoSecureSecret", null) as KeyStore.SecretKeyEntry
            val secretKey = secretKeyEntry.secretKey

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is given, so the cipher makes a fresh random one on each call, and it is
            // stored with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val iv = cipher.iv
            val encryptedBytes = cipher.doFinal((dataToEncrypt))

            map["iv"] = iv
            map["encrypted"] = encryptedBytes
        } catch (t: Throwable) {
            Timber.tag(Encryption::class.java.simpleName).e(t)
        }

        return map
    }

    override fun keystoreDecrypt(map: HashMap<String, ByteArray>): ByteArray? {
        var bytes: ByteArray? = null

        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val secretKeyEntry = keyStore.getEntry("SoSecureSecret", null) as KeyStore.SecretKeyEntry
            val secretKey = secretKeyEntry.secretKey
            val encryptedBytes = map["encrypted"]
            val initializationVector = map["iv"]

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit tag length matches the tag doFinal appended at encryption. A missing
            // entry, or an altered ciphertext or IV, throws and leaves null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, initializationVector))
            bytes = cipher.doFinal((encryptedBytes))
        } catch (t: Throwable) {
            Timber.tag(Encryption::class.java.simpleName).e(t)
        }

        return bytes
    }

    override fun generateKeys() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // An existing key is kept, so repeated calls are harmless; errors here are not caught.
        if(keyStore.getEntry("SoSecureSecret", null) != null) {
            return
        }

        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val keySpec = KeyGenParameterSpec.Builder(
            "SoSecureSecret",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        keyGenerator.init(keySpec)
        keyGenerator.generateKey()
    }
}
