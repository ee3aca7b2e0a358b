/*
 * Derives every server address from one optional system property, read again on each access.
 */
package app.accounting

/**
 * Where the backend and the sign-in provider live. One setting, the system property
 * `zalnotro.server` (an origin such as https://localhost:8443), points both at another machine;
 * without it the production addresses apply.
 */
object ServerConfig {
    /**
     * Trailing slashes are trimmed so an origin ending in "/" doesn't yield a double slash before
     * /api/mobile.
     */
    private val server: String? get() = System.getProperty("zalnotro.server")?.trimEnd('/')

    /** Origin of the backend's web pages. */
    val webOrigin: String get() = server ?: "https://app.example"

    /** Base URL of the mobile API. */
    val apiBaseUrl: String get() = "$webOrigin/api/mobile"

    val discoveryUrl: String get() = (server ?: "https://auth.example") + "/.well-known/openid-configuration"
}
