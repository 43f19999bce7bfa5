package xyz.elmetor.gibmemestrategist.schemes

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the `X-GMS-Version*` and distribution headers to every request.
 */
class GmsHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under the same name, so a caller's own values
        // for these headers are overwritten.
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("X-GMS-Version", "20")
                .header("X-GMS-Version-Name", "2.6")
                .header("X-GMS-Distribution", "store")
                .url(standInUrl(chain.request().url))
                .build()
        )
    }
}

/**
 * With the system property `gms.standin` set (for example `http://127.0.0.1:8787`), every request on
 * this client goes to that server instead, path and query kept: the backend and Solana RPC stand-in
 * of stubs/. The host becomes an IP literal, so no DNS lookup (and no DNS-over-HTTPS) happens. Unset,
 * each request keeps the URL its caller wrote.
 */
internal fun standInUrl(url: HttpUrl): HttpUrl {
    val base = System.getProperty("gms.standin")?.toHttpUrlOrNull() ?: return url
    return url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
}
