package network

import java.net.InetSocketAddress
import java.net.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.EventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.GmsBackendStandIn
import wallet.auth.Base58
import wallet.auth.SolanaRpcClient
import testing.AppGraph

/** A SOL transfer through SolanaRpcClient on the shared client, against the stand-in's chain. */
@RunWith(RobolectricTestRunner::class)
class SolanaRpcClientTest {
    private lateinit var server: GmsBackendStandIn
    /**
     * Filled by the listener's connectStart, and read at the end of the transfer test to show that
     * every connection went to a loopback address.
     */
    private val connects = mutableListOf<InetSocketAddress>()
    private lateinit var rpc: SolanaRpcClient

    @Before fun setUp() {
        server = StandIn.start()
        val listener = object : EventListener() {
            override fun dnsStart(call: Call, domainName: String) = fail("DNS lookup for $domainName")
            override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) { connects += inetSocketAddress }
        }
        rpc = AppGraph.nextStart(listener).solanaRpcClientProvider.get()
    }

    @After fun tearDown() = StandIn.stop(server)

    private fun transfer(from: ByteArray, key: PrivateKey, to: ByteArray, lamports: Long, blockhash: ByteArray): ByteArray {
        // A 4-byte little-endian 2 followed by the 8-byte amount: 4 + 8 = 12 bytes, which fills
        // the buffer exactly.
        val data = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(2).putLong(lamports).array()
        // The message joins fixed header bytes, three 32-byte keys, the blockhash, the instruction
        // bytes and the 12-byte data, in that order.
        val message = byteArrayOf(1, 0, 1, 3) + from + to + ByteArray(32) + blockhash + byteArrayOf(1, 2, 2, 0, 1, 12) + data
        val sig = Signature.getInstance("Ed25519").apply { initSign(key); update(message) }.sign()
        // A leading 1, then the 64-byte Ed25519 signature, then the message. This is why the
        // signature sits at bytes 1 until 65.
        return byteArrayOf(1) + sig + message
    }

    @Test fun signedTransferLandsAndMovesLamports() = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // The raw 32-byte Ed25519 public key is the tail of the key's X.509 encoding.
        val from = pair.public.encoded.takeLast(32).toByteArray()
        val to = KeyPairGenerator.getInstance("Ed25519").generateKeyPair().public.encoded.takeLast(32).toByteArray()
        val before = rpc.lamports(Base58.encode(from))!!
        val blockhash = rpc.getLatestBlockhash()
        assertTrue(rpc.isBlockhashValid(Base58.encode(blockhash)))

        val tx = transfer(from, pair.private, to, 1_000_000L, blockhash)
        // The transaction's signature is bytes 1 until 65, which is what sendTransaction must
        // return.
        assertEquals(Base58.encode(tx.copyOfRange(1, 65)), rpc.sendTransaction(tx))
        // The sender pays 5,000 lamports on top of the amount. From 10,000,000, the balance falls
        // to 8,995,000.
        assertEquals(before - 1_000_000L - 5_000L, rpc.lamports(Base58.encode(from)))
        assertTrue(rpc.tokenBalancesByMint(Base58.encode(from)).values.single() > 0.0)
        // Every connection went to the stand-in; none to the DNS-over-HTTPS hosts.
        assertTrue(connects.all { it.address.isLoopbackAddress })
    }

    @Test fun staleBlockhashOrBadSignatureIsRefused() = runBlocking {
        val pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        val from = pair.public.encoded.takeLast(32).toByteArray()
        assertFalse(rpc.isBlockhashValid(Base58.encode(ByteArray(32) { 7 })))
        val stale = transfer(from, pair.private, ByteArray(32) { 1 }, 1L, ByteArray(32) { 7 })
        // Signed with a key whose public key is not `from`, so the signature does not match the
        // sender.
        val forged = transfer(from, KeyPairGenerator.getInstance("Ed25519").generateKeyPair().private, ByteArray(32) { 1 }, 1L, rpc.runOnIo())
        for (tx in listOf(stale, forged)) {
            try {
                rpc.sendTransaction(tx)
                fail("accepted")
            } catch (e: Exception) {
                // Both bad transactions must be refused with an error whose message starts with
                // "RPC -3200".
                assertTrue(e.message, e.message!!.startsWith("RPC -3200"))
            }
        }
    }
}
