package crypto

import org.bouncycastle.crypto.agreement.X25519Agreement
import org.bouncycastle.crypto.engines.Salsa20Engine
import org.bouncycastle.crypto.engines.XSalsa20Engine
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters
import org.bouncycastle.crypto.params.X25519PublicKeyParameters
import wallet.auth.Salsa20Core

/**
 * The X25519 + XSalsa20-Poly1305 box of the deep-link wallet sessions (NaCl crypto_box). R8 had merged
 * it into app.wallet2.WalletAuthController as kind 5; it stands here under the name its callers use.
 */
class BoxCipher(theirPublicKey: ByteArray, mySecretKey: ByteArray) {

    @JvmField var payload: Any? = null

    /**
     * Both keys are read from offset 0 as 32-byte X25519 values. The derived 32-byte key becomes
     * the payload that seal and open cast to ByteArray.
     */
    init {
        val agreement = X25519Agreement()
        agreement.init(X25519PrivateKeyParameters(mySecretKey, 0))
        val shared = ByteArray(32)
        agreement.calculateAgreement(X25519PublicKeyParameters(theirPublicKey, 0), shared, 0)
        val key = ByteArray(32)
        payload = key
        // Derive the 32-byte key from the shared secret (HSalsa20 over an all-zero 16-byte input).
        val zeroInput = ByteArray(16)
        // The state puts the constant words on the diagonal (0, 5, 10, 15), the shared secret in
        // words 1-4 and 11-14, and the 16-byte input in words 6-9.
        val sigma = Salsa20Core.SIGMA
        var x0 = Salsa20Core.load32(0, sigma)
        var x1 = Salsa20Core.load32(0, shared)
        var x2 = Salsa20Core.load32(4, shared)
        var x3 = Salsa20Core.load32(8, shared)
        var x4 = Salsa20Core.load32(12, shared)
        var x5 = Salsa20Core.load32(4, sigma)
        var x6 = Salsa20Core.load32(0, zeroInput)
        var x7 = Salsa20Core.load32(4, zeroInput)
        var x8 = Salsa20Core.load32(8, zeroInput)
        var x9 = Salsa20Core.load32(12, zeroInput)
        var x10 = Salsa20Core.load32(8, sigma)
        var x11 = Salsa20Core.load32(16, shared)
        var x12 = Salsa20Core.load32(20, shared)
        var x13 = Salsa20Core.load32(24, shared)
        var x14 = Salsa20Core.load32(28, shared)
        var x15 = Salsa20Core.load32(12, sigma)
        // Each pass is a column round followed by a row round, so ten passes give twenty rounds.
        for (round in 0 until 10) {
            val y4 = Salsa20Core.rotl(x0 + x12, 7) xor x4
            val y8 = x8 xor Salsa20Core.rotl(y4 + x0, 9)
            val y12 = x12 xor Salsa20Core.rotl(y8 + y4, 13)
            val y0 = Salsa20Core.rotl(y12 + y8, 18) xor x0
            val y9 = x9 xor Salsa20Core.rotl(x5 + x1, 7)
            val y13 = x13 xor Salsa20Core.rotl(y9 + x5, 9)
            val y1 = Salsa20Core.rotl(y13 + y9, 13) xor x1
            val y5 = Salsa20Core.rotl(y1 + y13, 18) xor x5
            val y14 = x14 xor Salsa20Core.rotl(x10 + x6, 7)
            val y2 = x2 xor Salsa20Core.rotl(y14 + x10, 9)
            val y6 = x6 xor Salsa20Core.rotl(y2 + y14, 13)
            val y10 = x10 xor Salsa20Core.rotl(y6 + y2, 18)
            val y3 = x3 xor Salsa20Core.rotl(x15 + x11, 7)
            val y7 = x7 xor Salsa20Core.rotl(y3 + x15, 9)
            val y11 = x11 xor Salsa20Core.rotl(y7 + y3, 13)
            val y15 = x15 xor Salsa20Core.rotl(y11 + y7, 18)
            x1 = Salsa20Core.rotl(y0 + y3, 7) xor y1
            x2 = y2 xor Salsa20Core.rotl(x1 + y0, 9)
            x3 = y3 xor Salsa20Core.rotl(x2 + x1, 13)
            x0 = Salsa20Core.rotl(x3 + x2, 18) xor y0
            x6 = y6 xor Salsa20Core.rotl(y5 + y4, 7)
            x7 = y7 xor Salsa20Core.rotl(x6 + y5, 9)
            x4 = y4 xor Salsa20Core.rotl(x7 + x6, 13)
            x5 = y5 xor Salsa20Core.rotl(x4 + x7, 18)
            x11 = Salsa20Core.rotl(y10 + y9, 7) xor y11
            x8 = y8 xor Salsa20Core.rotl(x11 + y10, 9)
            x9 = y9 xor Salsa20Core.rotl(x8 + x11, 13)
            x10 = y10 xor Salsa20Core.rotl(x9 + x8, 18)
            x12 = y12 xor Salsa20Core.rotl(y15 + y14, 7)
            x13 = y13 xor Salsa20Core.rotl(x12 + y15, 9)
            x14 = y14 xor Salsa20Core.rotl(x13 + x12, 13)
            x15 = Salsa20Core.rotl(x14 + x13, 18) xor y15
        }
        // The output is the raw diagonal and input-position words, with no initial state added
        // back. Changing which words are stored changes the derived key.
        Salsa20Core.store32(0, x0, key)
        Salsa20Core.store32(4, x5, key)
        Salsa20Core.store32(8, x10, key)
        Salsa20Core.store32(12, x15, key)
        Salsa20Core.store32(16, x6, key)
        Salsa20Core.store32(20, x7, key)
        Salsa20Core.store32(24, x8, key)
        Salsa20Core.store32(28, x9, key)
    }

    /**
     * Input is tag(16) followed by cipher text. A 16-byte input yields an empty plain text. A
     * wrong nonce length, a bad tag or any exception, such as a payload that is not a key, yields
     * null.
     */
    fun open(encrypted: ByteArray, nonce: ByteArray): ByteArray? {
        if (encrypted.size < 16 || nonce.size != 24) return null
        return try {
            val tag = encrypted.copyOfRange(0, 16)
            val cipherBytes = encrypted.copyOfRange(16, encrypted.size)
            val engine: Salsa20Engine = XSalsa20Engine()
            engine.init(true, ParametersWithIV(KeyParameter(payload as ByteArray), nonce))
            val polyKey = ByteArray(32)
            // The first 32 keystream bytes become the one-time MAC key, so the cipher text uses
            // keystream from byte 32 on. Seal and open must consume them in the same order.
            engine.processBytes(ByteArray(32), 0, 32, polyKey, 0)
            val expectedMac = Salsa20Core.authTag(polyKey, cipherBytes)
            if (tag.size != 16) return null
            var diff = 0
            // All 16 bytes are folded into diff with no early exit. Any mismatch leaves diff
            // non-zero.
            for (i in tag.indices) diff = diff or (tag[i].toInt() xor expectedMac[i].toInt()) and 0xFF
            if (diff != 0) return null
            // Nothing is decrypted unless the tag has matched.
            val plain = ByteArray(cipherBytes.size)
            engine.processBytes(cipherBytes, 0, cipherBytes.size, plain, 0)
            plain
        } catch (e: Exception) { null }
    }

    fun seal(plain: ByteArray, nonce: ByteArray): ByteArray? {
        if (nonce.size != 24) return null
        return try {
            val engine: Salsa20Engine = XSalsa20Engine()
            engine.init(true, ParametersWithIV(KeyParameter(payload as ByteArray), nonce))
            val polyKey = ByteArray(32)
            engine.processBytes(ByteArray(32), 0, 32, polyKey, 0)
            val cipherBytes = ByteArray(plain.size)
            engine.processBytes(plain, 0, plain.size, cipherBytes, 0)
            val mac = Salsa20Core.authTag(polyKey, cipherBytes)
            // The output is the 16-byte tag then the cipher text, the layout open expects.
            val out = ByteArray(cipherBytes.size + 16)
            mac.copyInto(out, 0)
            cipherBytes.copyInto(out, 16)
            out
        } catch (e: Exception) { null }
    }

}

/** The sign-message step's name for [BoxCipher]. */
typealias PayloadCipher = BoxCipher
