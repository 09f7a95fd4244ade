package testsupport

import backend.BackendServer
import keystore.AndroidKeyStoreStandIn

/**
 * The setup a test class's @BeforeClass does before Robolectric creates the Application: installs
 * the Android key store stand-in, starts the backend replacement on a free port and sets
 * "backend.url" (the component's API service bindings build their Retrofit on it). Stop the
 * returned server in @AfterClass.
 */
fun startBackend(): BackendServer {
    AndroidKeyStoreStandIn.install()
    val server = BackendServer().start()
    System.setProperty("backend.url", server.url())
    return server
}
