package wallet.auth

import org.bouncycastle.crypto.macs.Poly1305
import org.bouncycastle.crypto.params.KeyParameter

/** The Salsa20 word helpers and the Poly1305 tag that the deep-link box (crypto.BoxCipher) uses. */
object Salsa20Core {
    /** The Salsa20 constant "expand 32-byte k". */
    val SIGMA: ByteArray = "expand 32-byte k".toByteArray(Charsets.US_ASCII)

    /** The little-endian word at [offset] of [bytes]. */
    fun load32(offset: Int, bytes: ByteArray): Int =
        (bytes[offset].toInt() and 0xff) or ((bytes[offset + 1].toInt() and 0xff) shl 8) or
            ((bytes[offset + 2].toInt() and 0xff) shl 16) or ((bytes[offset + 3].toInt() and 0xff) shl 24)

    /** Writes [value] little-endian at [offset] of [out]. */
    fun store32(offset: Int, value: Int, out: ByteArray) {
        for (i in 0 until 4) out[offset + i] = (value ushr (8 * i)).toByte()
    }

    fun rotl(value: Int, shift: Int): Int = Integer.rotateLeft(value, shift)

    /** The 16-byte Poly1305 tag of [message] under the one-time 32-byte [key]. */
    fun authTag(key: ByteArray, message: ByteArray): ByteArray {
        val mac = Poly1305()
        mac.init(KeyParameter(key))
        mac.update(message, 0, message.size)
        return ByteArray(16).also { mac.doFinal(it, 0) }
    }
}
