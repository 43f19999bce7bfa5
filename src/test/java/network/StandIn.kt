package network

import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import stubs.AndroidKeyStoreProvider
import stubs.GmsBackendStandIn
import xyz.elmetor.gibmemestrategist.schemes.DohFallbackDns
import xyz.elmetor.gibmemestrategist.schemes.GmsHeaderInterceptor

/** Starts the backend stand-in, points the app at it and builds the HTTP client as binding 7 does. */
object StandIn {
    fun start(): GmsBackendStandIn {
        AndroidKeyStoreProvider.install()
        val server = GmsBackendStandIn.start(0)
        System.setProperty("gms.standin", server.url())
        return server
    }

    fun stop(server: GmsBackendStandIn) {
        System.clearProperty("gms.standin")
        server.close()
    }

    /** The shared client of SwitchingProvider binding 7, with a test's event listener added. */
    fun okHttp(cacheDir: File, listener: EventListener = EventListener.NONE): OkHttpClient {
        val unit = TimeUnit.SECONDS
        val client = OkHttpClient.Builder().connectTimeout(15L, unit).readTimeout(120L, unit).writeTimeout(15L, unit).build()
        val dnsClient = OkHttpClient.Builder().connectTimeout(5L, unit).readTimeout(8L, unit).writeTimeout(5L, unit).build()
        val dns = DnsOverHttps.Builder().client(dnsClient).url("https://cloudflare-dns.com/dns-query".toHttpUrl())
            .bootstrapDnsHosts(InetAddress.getByName("1.1.1.1"), InetAddress.getByName("1.0.0.1")).includeIPv6(false).build()
        return client.newBuilder().dns(DohFallbackDns(dns)).cache(Cache(File(cacheDir, "okhttp_cache"), 10485760L))
            .addInterceptor(GmsHeaderInterceptor()).eventListener(listener).build()
    }
}
