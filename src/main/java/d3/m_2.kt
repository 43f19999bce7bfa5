package d3

/** Minified com.google.crypto.tink.subtle.EngineWrapper: b = getInstance(algorithm, provider). */
interface m_2 {
    fun b(algorithm: String, provider: java.security.Provider?): Any
}
