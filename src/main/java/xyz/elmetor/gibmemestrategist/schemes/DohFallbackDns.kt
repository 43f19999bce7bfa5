package xyz.elmetor.gibmemestrategist.schemes

import android.util.Log

import java.net.InetAddress

import okhttp3.Dns
import okhttp3.dnsoverhttps.DnsOverHttps

// DohFallbackDns — wraps DnsOverHttps, falls back to system DNS on failure.
// The app's own domain and its subdomains always go straight to system DNS.
class DohFallbackDns(
    private val doh: DnsOverHttps,
) : Dns {

    /**
     * Errors from the system resolver are not caught and reach the caller.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        if (hostname == "service.example" ||
            hostname.endsWith(".service.example")) {
            return Dns.SYSTEM.lookup(hostname)
        }
        // The start time lets the failure log report how long DoH ran before falling back.
        val t0 = System.currentTimeMillis()
        return try {
            val r = doh.lookup(hostname)
            r
        } catch (e: Exception) {
            Log.w("NetworkModule", "DNS DoH fail host=$hostname ms=${System.currentTimeMillis() - t0} err=${e.javaClass.simpleName}:${e.message}")
            Dns.SYSTEM.lookup(hostname)
        }
    }
}
