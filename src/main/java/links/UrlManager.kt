package links

/** The web addresses of the service, built on the web base URL it is given (no trailing slash). */
class UrlManager(private val baseUrl: String) {
    fun baseUrl(): String = baseUrl

    /** The store page a build without the Play Store opens: the service's web home. */
    fun getStoreUrl(): String = baseUrl()
}
