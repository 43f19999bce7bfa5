package network

import stubs.AndroidKeyStoreProvider
import stubs.GmsBackendStandIn

/** Starts the backend stand-in and points the app at it. */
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
}
