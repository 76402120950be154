/*
 * Declares key generation, plus encryption that returns a map of named byte arrays, which
 * decryption takes back and may answer with null.
 */
package com.pelderix.juno.services

import java.util.HashMap

interface Encryption {
    fun generateKeys()
    fun keystoreEncrypt(_input: ByteArray): HashMap<String, ByteArray>
    fun keystoreDecrypt(encryptedData: HashMap<String, ByteArray>): ByteArray?
}
