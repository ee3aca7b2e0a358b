/*
 * Checks the first run after sign-in: onboarding that activates the device on the server, the
 * permission step and the capture-source screen, each test starting from cleared preferences.
 * Tests check both what the screen shows and what PrefsRepository stores, reading its flows with
 * first() inside runBlocking. waitFor and toggle poll the semantics tree while TestHost.idleMain
 * runs main-looper work. Tests that put the backend into maintenance reset it in finally.
 */
package io.zalnotro.mobile

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.settings.PrefsRepository
import app.settings.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** First run after sign-in: onboarding with device activation, then the capture sources. */
@RunWith(AndroidJUnit4::class)
class FirstRunTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PrefsRepository(context)

    @get:Rule
    val rules: RuleChain = TestHost.rules(compose) {
        // A fresh install: nothing activated or configured.
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    /**
     * Polls up to 10 s for any node carrying the text, idling the main thread on each round.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        TestHost.idleMain()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Sign-in lands on different screens depending on the seeded preferences, so the caller names
     * the text to wait for.
     */
    private fun signInTo(text: String) {
        compose.onNodeWithText("Se connecter").performClick()
        TestHost.completeBrowserStep(compose)
        waitFor(text)
    }

    /** Flips the switch of one source and waits until the screen shows it flipped. */
    private fun toggle(title: String) {
        // Scrolls first so the row and its switch are composed before they are looked up.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title))
        // The switch is the toggleable node sitting beside the title in the same row.
        val switch = isToggleable() and hasAnySibling(hasText(title))
        // Chooses the expected state from the current one: if no matching switch is on, wait for
        // it to be on, otherwise for it to be off.
        val flipped = if (compose.onAllNodes(switch and isOn()).fetchSemanticsNodes().isEmpty()) isOn() else isOff()
        compose.onNode(switch).performClick()
        compose.waitUntil(10_000) { TestHost.idleMain(); compose.onAllNodes(switch and flipped).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun activationStoresTheTenantAndLeadsToTheMergedCatalog() {
        signInTo("Bienvenue")
        TestHost.activateThroughOnboarding(compose)

        runBlocking {
            assertTrue(prefs.activatedOnServerFlow.first())
            // The tenant id is "tn_" followed by only the digits of the signed-in phone number.
            assertEquals("tn_" + TestHost.server.oidc.phoneNumber.filter(Char::isDigit), prefs.tenantIdFlow.first())
        }
        // The backend's catalog (Free Money) comes with the built-in one (SGBS).
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText("Free Money"))
        list.performScrollToNode(hasText("SGBS"))

        // A source the backend adds later shows when the screen opens again.
        val backend = TestHost.server.backend
        val config = backend.captureConfig
        // Prepends one entry to the sms_sources array of the catalog JSON; the string replace
        // relies on the key being written with exactly that spacing.
        backend.captureConfig = config.replace("\"sms_sources\": [", "\"sms_sources\": [{\"identifier\": \"KashPay\", \"display_name\": \"Kash Pay\"},")
        try {
            compose.onNode(hasClickAction() and hasText("Continuer", substring = true)).performClick()
            waitFor("Tallyview")
            // Reopens the sources screen by navigation, where the new entry must appear from a
            // fresh catalog fetch.
            compose.runOnUiThread { TestHost.navController(compose.activity).navigate("sources") }
            compose.waitUntil(10_000) {
                TestHost.idleMain()
                // performScrollToNode throws while the entry is absent, so runCatching turns each
                // attempt into a boolean the wait can poll.
                runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Kash Pay")) }.isSuccess
            }
        } finally {
            // Restores the catalog even if the wait times out, so later tests see the original
            // one.
            backend.captureConfig = config
        }
    }

    @Test
    fun failedActivationCanBeRetried() {
        signInTo("Bienvenue")
        // Activation fails while maintenance is on, and the stored activation flag must stay false
        // until the retry succeeds.
        TestHost.server.backend.maintenance = true
        try {
            compose.onNodeWithText("Commencer").performClick()
            waitFor("Reessayer")
            assertFalse(runBlocking { prefs.activatedOnServerFlow.first() })
        } finally {
            TestHost.server.backend.maintenance = false
        }
        compose.onNodeWithText("Reessayer").performClick()
        waitFor("Appareil active sur le serveur")
        assertTrue(runBlocking { prefs.activatedOnServerFlow.first() })
    }

    @Test
    fun dismissedPermissionRequestKeepsGrantedPermissions() {
        // Grants the SMS permissions up front, so the empty permission result later must not clear
        // them.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        signInTo("Bienvenue")
        compose.onNodeWithText("Commencer").performClick()
        compose.onNodeWithText("Demander les permissions").performScrollTo().performClick()
        val request = shadowOf(compose.activity).lastRequestedPermission
        // The user dismisses the system dialog: no result for any permission.
        @Suppress("DEPRECATION")
        compose.runOnIdle { compose.activity.onRequestPermissionsResult(request.requestCode, arrayOf(), intArrayOf()) }
        // SMS stays granted; only notifications (API 33+) are missing.
        compose.onNode(hasContentDescription("Accordee")).assertExists()
        compose.onNode(hasContentDescription("Non accordee")).assertExists()
    }

    @Test
    fun sourcesTogglesPersistAndContinueLeadsToTheDashboard() {
        // Marks the device activated so sign-in skips onboarding and opens the sources screen.
        runBlocking { context.dataStore.edit { it[prefs.isActivatedOnServerKey] = true } }
        signInTo("Continuer sans activer de source")
        // The first source is switched on and back off, so only the last SMS source stays in
        // smsSendersFlow, and the app source is stored as its package name.
        toggle("Orange Money")
        toggle("Application Wave")
        toggle("Orange Money")
        toggle("BNDE")
        runBlocking {
            assertEquals(setOf("BNDE"), prefs.smsSendersFlow.first())
            assertEquals(setOf("com.wave.personal"), prefs.notifPackagesFlow.first())
        }
        compose.onNodeWithText("Continuer").performClick()
        waitFor("Tallyview")
        // Continuing records that the sources were configured.
        assertTrue(runBlocking { prefs.hasConfiguredSourcesFlow.first() })
    }
}
