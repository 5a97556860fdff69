package unnamed

/** Where the app's backend is: the system property vibebud.api.url, else the app's own server. */
object ApiConfig {
    @JvmField
    val BASE_URL: String = System.getProperty("vibebud.api.url", "https://chat.example/")
}
