package unnamed

/** A failed load as shown to the user: its text, and the cause and query when known. */
data class ErrorState(val message: String, val cause: Throwable?, val query: String?)
