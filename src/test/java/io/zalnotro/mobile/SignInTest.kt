/*
 * Drives sign-in through the real sign-in screen and a simulated browser redirect against the
 * shared StubServer, then inspects AuthRepository. The tests cover the phone number from the
 * provider reaching Authenticated, an error redirect shown with a retry button, a short-lived
 * access token being refreshed, and logout clearing what is stored. Preferences are seeded as
 * activated with sources set up, so a successful sign-in lands on the dashboard.
 */
package io.zalnotro.mobile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.signin.Authenticated
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.rules.RuleChain

@RunWith(AndroidJUnit4::class)
class SignInTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    // An activated device whose sources are set up goes from sign-in to the dashboard.
    val rules: RuleChain = TestHost.rules(compose) { TestHost.seedActivated() }

    /**
     * Clicks sign-in, plays the browser's part with TestHost.completeBrowserStep, and waits up to
     * 10 s for the dashboard.
     */
    private fun signIn() {
        compose.onNodeWithText("Se connecter").performClick()
        TestHost.completeBrowserStep(compose)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Tallyview").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithText(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text))

    @Test
    fun signInPublishesPhoneAndRoutesOn() {
        // The provider on the shared server will report this number for the next sign-in.
        TestHost.server.oidc.phoneNumber = "+2250711223344"
        signIn()
        val state = TestHost.mainViewModel(compose.activity).authRepository.authStateReadOnly.value
        assertEquals("+2250711223344", (state as Authenticated).phoneNumber)
    }

    @Test
    fun errorRedirectShowsTheError() {
        compose.onNodeWithText("Se connecter").performClick()
        // With error set, the redirect carries access_denied and this description instead of a
        // code.
        TestHost.completeBrowserStep(compose, error = "Connexion refusée")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Connexion refusée").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Réessayer").assertExists()
    }

    @Test
    fun expiredAccessTokenIsRefreshed() {
        // 30 s is less than the 60 s margin, so the token counts as expired as soon as it is
        // issued.
        TestHost.server.oidc.accessTokenLifetimeSeconds = 30
        try {
            signIn()
            val repository = TestHost.mainViewModel(compose.activity).authRepository
            val first = (repository.authStateReadOnly.value as Authenticated).accessToken
            // Within AppAuth's 60 s margin, the token counts as expired and is refreshed. AppAuth
            // answers on the main thread, so the call runs beside it.
            val fresh = TestHost.offMain { repository.getValidAccessToken() }
            assertNotNull(fresh)
            assertNotEquals(first, fresh)
            // The server links the refreshed token to a phone, so it is a token it actually
            // issued.
            assertNotNull(TestHost.server.oidc.phoneForAccessToken(fresh!!))
        } finally {
            // Reset to the server's default for the tests that follow in this JVM.
            TestHost.server.oidc.accessTokenLifetimeSeconds = 3600
        }
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToSignIn() {
        signIn()
        val repository = TestHost.mainViewModel(compose.activity).authRepository
        // Logout is called on the repository directly, and the UI is expected to follow the auth
        // state back to sign-in.
        runBlocking { repository.logout() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Se connecter").fetchSemanticsNodes().isNotEmpty() }
        val prefs = compose.activity.getSharedPreferences("auth_prefs", 0)
        // The persisted session under auth_state in auth_prefs is removed, not just cleared in
        // memory.
        assertFalse(prefs.contains("auth_state"))
        // With no stored session, getValidAccessToken returns null rather than a token.
        assertNull(runBlocking { repository.getValidAccessToken() })
    }
}
