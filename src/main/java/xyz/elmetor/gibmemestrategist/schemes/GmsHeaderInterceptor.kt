package xyz.elmetor.gibmemestrategist.schemes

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
                .build()
        )
    }
}
