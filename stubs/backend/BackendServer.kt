// Stand-in for the app's backend (its server can't be had): a small in-memory HTTP server on
// 127.0.0.1. Each endpoint is a route that works out its answer from the request and the
// server's state; the steps that bring in the app's calls add their routes.
package backend

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import java.net.InetAddress

class BackendServer {
    private val server = MockWebServer()
    private val routes = HashMap<String, (RecordedRequest) -> MockResponse>()

    /** Answers method and path with handler. */
    fun route(method: String, path: String, handler: (RecordedRequest) -> MockResponse) {
        routes["$method $path"] = handler
    }

    /** Starts the server and points the app at it; returns its base URL. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                routes["${request.method} ${request.url.encodedPath}"]?.invoke(request)
                    ?: MockResponse.Builder().code(404).build()
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/").toString()
        System.setProperty("vibebud.api.url", url)
        return url
    }

    fun close() = server.close()
}
