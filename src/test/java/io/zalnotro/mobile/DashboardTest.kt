/*
 * Drives MainActivity's dashboard under Robolectric against a local test server whose account
 * history is created over HTTP before each test. The rule chain's setup block picks an inbox for
 * some test methods. seedAccount then signs in through the server's authorize and token endpoints,
 * activates this device and posts each SMS as a capture, so the app finds data waiting once signIn
 * completes the browser step. Tests poll the Compose semantics tree through waitFor, which
 * advances the main looper between checks so timers run. Tests that switch on the backend's
 * maintenance flag reset it in finally.
 */
package io.zalnotro.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.lifecycle.ViewModelProvider
import app.accounting.ApiSuccess
import app.dashboard.DashboardViewModel
import app.dashboard.ErrorReportingWebViewClient
import app.dashboard.LoadingState
import app.dashboard.Ready
import app.dashboard.WebBridge
import app.settings.PrefsRepository
import app.signin.Unauthenticated
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard, native and web, against the stand-ins; the account is filled before the user signs in. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class DashboardTest {
    /**
     * Not annotated as a rule itself: it only takes effect through the chain built in rules below.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * One reference time for every seeded capture, so all of them fall in the minutes just before
     * the test starts.
     */
    private val now = Instant.now()
    /** SMS the account received before this sign-in, newest last. */
    private var inbox = listOf(
        "Vous avez reçu 15.000F de Awa. Nouveau solde: 40.000F",
        "Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F",
    )

    @get:Rule
    val rules: RuleChain = TestHost.rules(compose) { description ->
        TestHost.seedActivated()
        // Replaces the inbox by test name before seeding: 51 payments, enough that the list offers
        // "Afficher plus", or none so the empty state can show after a retry.
        when (description.methodName) {
            "loadMoreAppendsTheNextPage" -> inbox = (1..51).map { "Paiement de ${it}.000F chez Boutique $it. Nouveau solde: 90.000F" }
            "serverErrorShowsItsStateAndRetryLoads" -> inbox = emptyList()
        }
        // Only this test gets a second device activated on the account, which it expects to show
        // as a revoked session.
        val revoked = description.methodName == "revokedDeviceReconnectsThroughSignIn"
        // The device id is read from the app's own preferences, so the seeded captures belong to
        // the device the app will present; the random eight-digit suffix makes each test's phone
        // number, and so its account, likely distinct.
        seedAccount("+22507" + (10_000_000..99_999_999).random(), runBlocking { PrefsRepository(context).getDeviceId() }, revoked)
    }

    /** The seeded account's access token, for what reaches the backend while the app runs. */
    private lateinit var token: String

    /** The account's earlier life on the backend: this device activated, the inbox captured, maybe another device activated since. */
    private fun seedAccount(phone: String, device: String, revoked: Boolean) {
        val server = TestHost.server
        server.oidc.phoneNumber = phone
        val redirect = URLEncoder.encode("com.example.mobile://oauth/callback", "UTF-8")
        // Runs the authorization-code flow by hand: the authorize response's redirect carries the
        // code, which is then exchanged at /token.
        val browser = URL("${server.origin}/authorize?response_type=code&client_id=seed&redirect_uri=$redirect").openConnection() as HttpURLConnection
        // Keeps the redirect unfollowed so the Location header with the code can be read from this
        // response.
        browser.instanceFollowRedirects = false
        val code = Uri.parse(browser.getHeaderField("Location")).getQueryParameter("code")
        val tokens = post("/token", "grant_type=authorization_code&code=$code&redirect_uri=$redirect&client_id=seed")
        // Pulls access_token out of the JSON with a regex; the !! makes seeding fail at once if
        // the response has none.
        val token = Regex("\"access_token\":\"([^\"]+)\"").find(tokens)!!.groupValues[1]
        // Kept for tests that post more captures while the app runs; the local val shadows it for
        // the calls below.
        this.token = token
        // Activation and captures carry both the bearer token and this device's id header.
        post("/api/mobile/devices/activate", """{"device_id":"$device","platform":"android"}""", token, device)
        inbox.forEachIndexed { i, sms ->
            val at = now.minusSeconds(60L * (inbox.size - i))
            post("/api/mobile/captures", """{"source":"sms","sender":"Wave","received_at":"$at","body":"$sms"}""", token, device)
        }
        // A second activation under another device id, sent without this device's header; the
        // revocation test expects the app's device to come out revoked after it.
        if (revoked) post("/api/mobile/devices/activate", """{"device_id":"other-phone","platform":"android"}""", token)
    }

    /**
     * Form-encodes when no token is given, which is only the /token exchange, and sends JSON
     * otherwise; the device header goes out only when a device is passed. Reading inputStream
     * throws on an HTTP error status, so a failed seeding step stops the test.
     */
    private fun post(path: String, body: String, token: String? = null, device: String? = null): String {
        val c = URL(TestHost.server.origin + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", if (token == null) "application/x-www-form-urlencoded" else "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        device?.let { c.setRequestProperty("X-Zalnotro-Device-Id", it) }
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Main-looper work, timers included (the search waits for typing to pause). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Counts matching nodes without asserting, so it can serve inside polling loops and negative
     * checks.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 10 s, advancing the main looper by 100 ms on each round before checking the
     * text.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { idle(); shown(text) }

    /**
     * Taps sign-in, lets TestHost finish the browser step, then waits for the dashboard's title
     * text.
     */
    private fun signIn() {
        compose.onNodeWithText("Se connecter").performClick()
        TestHost.completeBrowserStep(compose)
        waitFor("Tallyview")
    }

    @Test
    fun dashboardShowsSummaryAndTransactionsAndSearchNarrowsThem() {
        signIn()
        waitFor("30 derniers jours")
        waitFor("Vous avez reçu 15.000F de Awa. Nouveau solde: 40.000F")
        // XOF has no minor unit: its amounts are whole francs.
        compose.onNodeWithText("Entrées +15 000 XOF").assertExists()
        compose.onNodeWithText("Sorties -2 500 XOF").assertExists()
        // The balance matches the newest SMS's stated balance, not inflows minus outflows (15 000
        // − 2 500 = 12 500).
        compose.onNodeWithText("Solde 37 500 XOF").assertExists()
        // "boutique" matches the capitalised shop name, so the received payment must disappear
        // while the shop payment stays.
        compose.onNode(hasSetTextAction()).performTextInput("boutique")
        compose.waitUntil(10_000) { idle(); !shown("Vous avez reçu 15.000F de Awa. Nouveau solde: 40.000F") }
        assertTrue(shown("Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F"))
        // performTextInput appends, so the query becomes "boutiquexyz", which the empty-result
        // message quotes back.
        compose.onNode(hasSetTextAction()).performTextInput("xyz")
        waitFor("Aucune transaction ne correspond à « boutiquexyz ».")
    }

    @Test
    fun loadMoreAppendsTheNextPage() {
        signIn()
        // Payment 51, the newest seeded, shows the first page has arrived.
        waitFor("Paiement de 51.000F chez Boutique 51. Nouveau solde: 90.000F")
        val list = compose.onNode(hasScrollToIndexAction())
        list.performScrollToNode(hasText("Afficher plus"))
        compose.onNodeWithText("Afficher plus").performClick()
        // The button says "Chargement…" until the page is in, then goes: there is no page after it.
        compose.waitUntil(10_000) { idle(); !shown("Afficher plus") && !shown("Chargement…") }
        // Payment 1, the oldest, is only in the list after the next page is appended; the scroll
        // fails if it is missing.
        list.performScrollToNode(hasText("Paiement de 1.000F chez Boutique 1. Nouveau solde: 90.000F"))
    }

    @Test
    fun serverErrorShowsItsStateAndRetryLoads() {
        // Maintenance covers only the first load; it is off again before Retry, which must then
        // reach the empty inbox seeded for this test.
        TestHost.server.backend.maintenance = true
        try {
            signIn()
            waitFor("Serveur indisponible (503)")
        } finally {
            TestHost.server.backend.maintenance = false
        }
        compose.onNodeWithText("Réessayer").performClick()
        waitFor("Aucune opération pour l'instant")
    }

    @Test
    fun refreshFailureKeepsTheRowsAndShowsASnackbar() {
        signIn()
        waitFor("Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F")
        // Rows already on screen must survive a failed pull-to-refresh; the error goes to a
        // snackbar instead of replacing the list.
        TestHost.server.backend.maintenance = true
        try {
            compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
            waitFor("Serveur indisponible (503) — réessaie.")
        } finally {
            TestHost.server.backend.maintenance = false
        }
        assertTrue(shown("Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F"))
    }

    @Test
    fun refreshReloadsTheSummary() {
        signIn()
        waitFor("Entrées +15 000 XOF")
        val device = runBlocking { PrefsRepository(context).getDeviceId() }
        // Posts one more 10 000 F receipt under the app's device, so after a refresh inflows read
        // 15 000 + 10 000 = 25 000.
        post("/api/mobile/captures", """{"source":"sms","sender":"Wave","received_at":"${Instant.now()}","body":"Vous avez reçu 10.000F de Moussa. Nouveau solde: 47.500F"}""", token, device)
        compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        waitFor("Entrées +25 000 XOF")
    }

    @Test
    fun revokedDeviceReconnectsThroughSignIn() {
        // The app's device was displaced during seeding, so the first dashboard load reports the
        // session as revoked.
        signIn()
        waitFor("Session révoquée")
        compose.onNodeWithText("Se reconnecter").performClick()
        waitFor("Se connecter")
        // Reconnecting signs out locally: the auth state held by the main view model must be
        // Unauthenticated.
        assertTrue(TestHost.mainViewModel(compose.activity).authRepository.authStateReadOnly.value is Unauthenticated)
        // Signing in again goes through activation, which takes the device back.
        compose.onNodeWithText("Se connecter").performClick()
        TestHost.completeBrowserStep(compose)
        waitFor("Bienvenue")
        TestHost.activateThroughOnboarding(compose)
        // Its label says whether a source is on (the preferences outlive a test).
        compose.onNode(hasClickAction() and hasText("Continuer", substring = true)).performClick()
        waitFor("Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F")
    }

    @Test
    fun refusedWebSessionSignsOutToSignIn() {
        signIn()
        // Revoking refresh tokens too leaves the app no way to renew, so opening the web dashboard
        // must end in sign-out.
        TestHost.server.oidc.revokeTokens(refreshTokensToo = true)
        // Sets the route directly on the main view model instead of going through the UI.
        compose.runOnIdle { TestHost.mainViewModel(compose.activity).route.value = "dashboard_web" }
        compose.waitUntil(10_000) { idle(); TestHost.mainViewModel(compose.activity).authRepository.authStateReadOnly.value is Unauthenticated }
        waitFor("Se connecter")
    }

    /**
     * Depth-first search from the window's decor view; returns the first WebView found, or null
     * when none is attached.
     */
    private fun webView(view: View = compose.activity.window.decorView): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun webDashboardLoadsEachNewSession() {
        signIn()
        compose.runOnIdle { TestHost.mainViewModel(compose.activity).route.value = "dashboard_web" }
        compose.waitUntil(10_000) { idle(); compose.runOnIdle { webView() } != null }
        val entry = compose.runOnIdle { TestHost.navController(compose.activity).currentBackStackEntry!! }
        // Scoped to the current back-stack entry, this yields the same DashboardViewModel instance
        // the screen uses.
        val viewModel = ViewModelProvider(entry)[DashboardViewModel::class.java]
        // On a return to the screen, the new session can arrive before the reset state is drawn.
        val next = (runBlocking { viewModel.apiClient.requestWebSession() } as ApiSuccess).value.enterUrl
        // LoadingState and Ready are set in one idle block, so the loading state may never be
        // drawn; the web view must still load the new enterUrl.
        compose.runOnIdle { viewModel._state.value = LoadingState; viewModel._state.value = Ready(next) }
        compose.waitUntil(10_000) { idle(); compose.runOnIdle { webView()?.let { shadowOf(it).lastLoadedUrl } } == next }
    }

    @Test
    fun webDashboardLoadsTheSessionSharesFilesAndFallsBackOnError() {
        signIn()
        // Where the pro tools' "web" tile leads.
        compose.runOnIdle { TestHost.mainViewModel(compose.activity).route.value = "dashboard_web" }
        compose.waitUntil(10_000) { idle(); compose.runOnIdle { webView() } != null }
        val web = compose.runOnIdle { shadowOf(webView()!!) }
        // The first load is the session entry URL, carrying a ticket query parameter.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("${TestHost.server.origin}/web/enter?ticket="))

        // The page asks to share a file: it is downloaded into the cache and offered through the FileProvider.
        val main = shadowOf(compose.activity)
        // Clears earlier starts so the next one seen is the share chooser. The JavaScript
        // interface registered as "Android" is then called directly with a name holding a parent
        // segment, which must end up as just releve.csv under shared_exports.
        main.clearNextStartedActivities()
        (web.getJavascriptInterface("Android") as WebBridge).shareUrl("/.well-known/openid-configuration", "../releve.csv")
        compose.waitUntil(10_000) { idle(); main.peekNextStartedActivity() != null }
        // The started activity is a chooser wrapping the actual send intent in EXTRA_INTENT.
        val shared = main.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", shared.type)
        assertEquals(
            "content://io.zalnotro.mobile.fileprovider/shared_exports/releve.csv",
            shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString(),
        )

        // The page itself fails to load: back to the native dashboard.
        compose.runOnIdle {
            // A hand-built main-frame request and host-lookup error, because the test invokes the
            // client's onReceivedError itself.
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(web.lastLoadedUrl)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            val error = object : WebResourceError() {
                override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
            }
            (web.webViewClient as ErrorReportingWebViewClient).onReceivedError(webView(), request, error)
        }
        waitFor("Paiement de 2.500F chez Boutique Fall. Nouveau solde: 37.500F")
        // After the fallback no WebView is left anywhere in the hierarchy.
        assertEquals(null, compose.runOnIdle { webView() })
    }
}
