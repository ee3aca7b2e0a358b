// Stand-in: a plain OpenID Connect provider (discovery, authorization code with PKCE, token
// endpoint with refresh grant) for tests and local runs. Not part of the app.
package stubs

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The account that signs in at the browser step is [phoneNumber]. Access tokens live
 * [accessTokenLifetimeSeconds]; refresh tokens until used.
 */
class OidcStub(private val server: StubServer) {
    @Volatile var phoneNumber: String = "+2250700000001"
    @Volatile var accessTokenLifetimeSeconds: Long = 3600

    private class Grant(val clientId: String, val redirectUri: String, val challenge: String?, val nonce: String?, val phone: String)

    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val accessTokens = ConcurrentHashMap<String, Pair<String, Long>>()

    /** The phone number a live access token was issued to, or null. */
    fun phoneForAccessToken(token: String): String? =
        accessTokens[token]?.takeIf { it.second > System.currentTimeMillis() }?.first

    /** Revokes the access tokens issued so far, and the refresh tokens when [refreshTokensToo]. */
    fun revokeTokens(refreshTokensToo: Boolean) {
        accessTokens.clear()
        if (refreshTokensToo) refreshTokens.clear()
    }

    init {
        server.handle("/.well-known/openid-configuration") { ex ->
            val origin = server.origin
            StubServer.respond(ex, 200, buildJsonObject {
                put("issuer", origin)
                put("authorization_endpoint", "$origin/authorize")
                put("token_endpoint", "$origin/token")
                put("jwks_uri", "$origin/jwks")
                put("response_types_supported", buildJsonArray { add(JsonPrimitive("code")) })
                put("subject_types_supported", buildJsonArray { add(JsonPrimitive("public")) })
                put("id_token_signing_alg_values_supported", buildJsonArray { add(JsonPrimitive("none")) })
                put("code_challenge_methods_supported", buildJsonArray { add(JsonPrimitive("S256")) })
            })
        }
        // The authorization step shows no sign-in page. It redirects at once with a code for the
        // current phoneNumber, does not check redirect_uri against any registered list, and
        // ignores scope and code_challenge_method. A real OpenID Connect provider authenticates
        // the user and validates the client's registered redirect URIs first.
        server.handle("/authorize") { ex ->
            val q = StubServer.params(ex.requestURI.rawQuery)
            val redirect = q["redirect_uri"]
            if (redirect == null || q["response_type"] != "code" || q["client_id"].isNullOrEmpty()) {
                StubServer.respond(ex, 400, """{"error":"invalid_request"}""")
                return@handle
            }
            val code = UUID.randomUUID().toString()
            codes[code] = Grant(q["client_id"]!!, redirect, q["code_challenge"], q["nonce"], phoneNumber)
            val state = q["state"]?.let { "&state=" + java.net.URLEncoder.encode(it, Charsets.UTF_8) } ?: ""
            ex.responseHeaders.set("Location", "$redirect?code=$code$state")
            ex.sendResponseHeaders(302, -1)
        }
        // There is no client authentication, codes never expire, and a refresh token is honoured
        // for any client_id. A refresh both removes the old refresh token and issues a new one.
        server.handle("/token") { ex ->
            val form = StubServer.params(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val grant = when (form["grant_type"]) {
                "authorization_code" -> codes.remove(form["code"] ?: "")?.takeIf { g ->
                    g.redirectUri == form["redirect_uri"] && g.clientId == form["client_id"] &&
                        (g.challenge == null || g.challenge == s256(form["code_verifier"] ?: ""))
                }
                "refresh_token" -> refreshTokens.remove(form["refresh_token"] ?: "")
                else -> null
            }
            if (grant == null) {
                StubServer.respond(ex, 400, """{"error":"invalid_grant","error_description":"Code ou jeton invalide"}""")
                return@handle
            }
            StubServer.respond(ex, 200, issueTokens(grant))
        }
    }

    private fun issueTokens(grant: Grant) = buildJsonObject {
        val now = System.currentTimeMillis() / 1000
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = grant.phone to (now + accessTokenLifetimeSeconds) * 1000
        refreshTokens[refresh] = grant
        val claims = buildJsonObject {
            put("iss", server.origin)
            put("sub", "user-" + grant.phone.filter(Char::isDigit))
            put("aud", grant.clientId)
            put("iat", now)
            // The ID token's exp is always one hour after issue, whatever
            // accessTokenLifetimeSeconds says.
            put("exp", now + 3600)
            grant.nonce?.let { put("nonce", it) }
            put("phone_number", grant.phone)
        }
        put("access_token", access)
        put("token_type", "Bearer")
        put("expires_in", accessTokenLifetimeSeconds)
        put("refresh_token", refresh)
        // The ID token is unsigned (alg none), and no /jwks path is served, although discovery
        // advertises jwks_uri.
        put("id_token", b64("""{"alg":"none","typ":"JWT"}""") + "." + b64(claims.toString()) + ".")
    }

    private fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())

    private fun s256(verifier: String) = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
}
