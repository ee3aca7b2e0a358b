package app.accounting

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.PrefsRepository
import io.zalnotro.mobile.data.remote.CaptureConfigRepository
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceRequest
import io.zalnotro.mobile.data.remote.dto.ManualEntryRequest
import io.zalnotro.mobile.data.remote.dto.SubmitCaptureRequest
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.zalnotro.mobile.TestHost
import stubs.StubServer

/** AccountRemoteDataSource against the backend stand-in (stubs/), one test per call family plus the error mapping. */
@RunWith(AndroidJUnit4::class)
class AccountRemoteDataSourceTest {
    private val server = StubServer().start().also {
        it.trustInThisJvm()
        System.setProperty("zalnotro.server", it.origin)
    }
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = PrefsRepository(context)
    private val api = AccountRemoteDataSource(AuthRepository(context), prefs)

    @After
    fun stop() = server.stop()

    /** The browser step and AppAuth's code exchange against the OIDC stand-in; the state goes where AuthRepository reads it. */
    private fun signIn() {
        val config = AuthorizationServiceConfiguration(Uri.parse("${server.origin}/authorize"), Uri.parse("${server.origin}/token"))
        val request = AuthorizationRequest.Builder(config, "YOUR_OAUTH_CLIENT_ID", "code", Uri.parse("com.example.mobile://oauth/callback"))
            .setScopes("openid", "profile", "phone").build()
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build()
        val exchange = response.createTokenExchangeRequest()
        val form = (exchange.requestParameters + ("client_id" to exchange.clientId)).entries
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val tokens = String(http("POST", exchange.configuration.tokenEndpoint.toString(), form.toByteArray(), "application/x-www-form-urlencoded").second)
        val state = AuthState(response, TokenResponse.Builder(exchange).fromResponseJsonString(tokens).build(), null)
        context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit().putString("auth_state", state.jsonSerializeString()).commit()
    }

    private fun activated() = runBlocking {
        signIn()
        val result = api.activateDevice(ActivateDeviceRequest(deviceId = prefs.getDeviceId(), platform = "android"))
        assertTrue(result.toString(), (result as ApiSuccess).value.firstActivation)
    }

    /** A request built by hand, as UploadRepository/ExportTask/WebView do: status and body. */
    private fun http(method: String, url: String, body: ByteArray? = null, type: String? = null, auth: Boolean = false): Pair<Int, ByteArray> {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = method
        if (auth) runBlocking {
            conn.setRequestProperty("Authorization", "Bearer " + AuthRepository(context).getValidAccessToken())
            conn.setRequestProperty("X-Zalnotro-Device-Id", prefs.getDeviceId())
        }
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", type)
            conn.outputStream.use { it.write(body) }
        }
        val status = conn.responseCode
        return status to ((if (status < 400) conn.inputStream else conn.errorStream)?.readBytes() ?: ByteArray(0))
    }

    private fun sms(body: String, at: String) = runBlocking {
        api.submitCapture(SubmitCaptureRequest(source = "sms", sender = "Wave", receivedAt = at, body = body))
    }

    @Test
    fun sessionCasesAndErrorMapping() = runBlocking {
        // No token at all: no request is made.
        server.backend.maintenance = true
        assertEquals(null, (api.fetchPeriods() as NoSessionResult).status)
        server.backend.maintenance = false
        signIn()
        // AuthRepository restores the saved state once per instance, as at a process start.
        val api = AccountRemoteDataSource(AuthRepository(context), prefs)
        assertEquals(SessionNotRegistered, api.fetchPeriods())
        api.activateDevice(ActivateDeviceRequest(deviceId = prefs.getDeviceId(), platform = "android"))
        assertTrue(api.fetchPeriods() is ApiSuccess)
        val invalid = api.createManualEntry(ManualEntryRequest("depense", 1_000_00, "cinema", "especes")) as ValidationErrorResult
        assertEquals("unknown_category" to "category", invalid.code to invalid.field)
        assertEquals("invalid_amount", (api.createManualEntry(ManualEntryRequest("depense", 0, "loyer", "especes")) as ValidationErrorResult).code)
        server.backend.maintenance = true
        assertEquals(ServerError(503), api.fetchPeriods())
        server.backend.maintenance = false
        // Another device activated on the same account revokes this one.
        api.activateDevice(ActivateDeviceRequest(deviceId = "other-phone", platform = "android"))
        assertEquals(SessionRevoked("active"), api.fetchPeriods())
        // A backend that does not know the token, even after one forced refresh.
        val other = StubServer().start().apply { trustInThisJvm() }
        System.setProperty("zalnotro.server", other.origin)
        assertEquals(401, (TestHost.offMain { api.fetchPeriods() } as NoSessionResult).status)
        other.stop()
        assertTrue(api.fetchPeriods() is NetworkError)
    }

    @Test
    fun refusedUnexpiredTokenIsRefreshedOnceAndTheCallRetried() {
        activated()
        server.oidc.revokeTokens(refreshTokensToo = false)
        assertTrue(TestHost.offMain { api.fetchPeriods() } is ApiSuccess)
    }

    @Test
    fun transactionsAndSummary() = runBlocking {
        activated()
        val now = java.time.Instant.now()
        sms("Vous avez reçu 15.000F de Awa. Nouveau solde: 40.000F", now.minusSeconds(300).toString())
        sms("Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F", now.minusSeconds(200).toString())
        val last = sms("Transfert de 1.000F envoyé à Modou. Nouveau solde: 36.500F", now.minusSeconds(100).toString())
        assertEquals("duplicate", (sms("Transfert de 1.000F envoyé à Modou. Nouveau solde: 36.500F", now.toString()) as ApiSuccess).value.status)
        val page1 = (api.listTransactions(limit = 2, beforeId = null, query = null) as ApiSuccess).value
        assertEquals((last as ApiSuccess).value.captureId, page1.data.first().id)
        assertTrue(page1.hasMore)
        val page2 = (api.listTransactions(limit = 2, beforeId = page1.nextBeforeId, query = null) as ApiSuccess).value
        assertEquals(listOf(15_000L), page2.data.map { it.amountCents })
        assertEquals(1, (api.listTransactions(50, null, "boutique") as ApiSuccess).value.count)
        assertEquals("invalid_cursor", (api.listTransactions(50, "gone", null) as ValidationErrorResult).code)
        val summary = (api.fetchSummary(days = 30) as ApiSuccess).value
        assertEquals(Triple(3, 15_000L, 3_500L), Triple(summary.count, summary.inflowCents, summary.outflowCents))
        assertEquals(36_500L, summary.providerBalances.single().balanceCents)
        // The statement export (ExportTask's request) is built from the same transactions.
        val csv = http("GET", "${ServerConfig.apiBaseUrl}/transactions/export?format=csv", auth = true)
        assertTrue(String(csv.second).contains("Boutique Fall"))
    }

    @Test
    fun accounting() = runBlocking {
        activated()
        api.createManualEntry(ManualEntryRequest("recette", 50_000_00, "ventes", "especes", operationDate = "2025-02-20"))
        val rent = (api.createManualEntry(ManualEntryRequest("depense", 20_000_00, "loyer", "especes", operationDate = "2025-03-05")) as ApiSuccess).value
        api.createManualEntry(ManualEntryRequest("depense", 5_000_00, "transport", "wave", operationDate = "2025-03-10"))
        assertEquals("OD-0002" to "2025-03", rent.pieceNumber to rent.fiscalPeriod)
        val periods = (api.fetchPeriods() as ApiSuccess).value
        assertEquals(listOf("2025-03", "2025-02") to listOf("OD"), periods.data to periods.journals)
        val journal = (api.fetchJournal(null, "OD") as ApiSuccess).value
        assertEquals("2025-03", journal.fiscalPeriod)
        assertEquals(listOf("622", "571"), journal.data.first().lines.map { it.syscohadaAccount })
        val balance = (api.getBalance("2025-03") as ApiSuccess).value
        assertEquals(balance.totalDebitCents, balance.totalCreditCents)
        val cash = balance.accounts.single { it.account == "571" }
        assertEquals(listOf(50_000_00L, 0L, 20_000_00L, 30_000_00L), listOf(cash.openingCents, cash.totalDebitCents, cash.totalCreditCents, cash.balanceCents))
        val ledger = (api.fetchLedger("571", "2025-03") as ApiSuccess).value
        assertEquals(listOf(30_000_00L), ledger.movements.map { it.runningBalanceCents })
        assertEquals("invalid_period", (api.getBalance("mars") as ValidationErrorResult).code)
    }

    @Test
    fun piecesWebSessionAndCaptureConfig() = runBlocking {
        activated()
        val pdf = "%PDF-1.4 facture".toByteArray()
        val multipart = "--zzBoundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"facture.pdf\"\r\nContent-Type: application/pdf\r\n\r\n".toByteArray() + pdf + "\r\n--zzBoundary--\r\n".toByteArray()
        assertEquals(201, http("POST", "${ServerConfig.apiBaseUrl}/pieces", multipart, "multipart/form-data; boundary=zzBoundary", auth = true).first)
        val piece = (api.fetchPieces(20) as ApiSuccess).value.data.single()
        assertEquals("facture.pdf" to 16L, piece.filename to piece.fileSize)
        assertEquals(String(pdf), String(http("GET", "${ServerConfig.apiBaseUrl}/pieces/${piece.id}/fichier", auth = true).second))
        val enter = (api.requestWebSession() as ApiSuccess).value.enterUrl
        assertEquals(200, http("GET", enter).first)
        assertEquals(401, http("GET", enter).first)
        val catalog = CaptureConfigRepository(context, api).loadCachedCatalog()!!
        assertTrue(catalog.sms.any { it.identifier == "FreeMoney" })
    }
}
