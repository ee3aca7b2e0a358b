/*
 * Exercises the settings screen end to end on Robolectric by clicking through the Compose UI and
 * then checking the app's repositories, preferences and capture database. Each test's rule chain
 * prepares the host and seeds a device that is activated and has its sources set up, so sign-in
 * lands on the dashboard. openSettings then signs in through the browser step, can store a PIN
 * directly through the repository, and navigates to the "settings" route. Tests run in that order:
 * sign in, optionally set a PIN, open settings, act, then assert on PinRepository, AuthRepository
 * state, preferences or the database.
 */
package io.zalnotro.mobile

import android.telephony.SubscriptionManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.accounting.AccountRemoteDataSource
import app.settings.PrefsRepository
import app.signin.Unauthenticated
import capture.store.CaptureStatus
import io.zalnotro.mobile.data.db.CaptureEntity
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceRequest
import io.zalnotro.mobile.di.DataModule
import java.time.Instant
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSubscriptionManager

/** Settings, the PIN (setup, re-lock, change), sign-out, deletion and the tracked line, driven from the UI. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {
    /**
     * Not annotated itself: the rule chain below wraps it, so host preparation and seeding finish
     * before the activity launches.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Built on the application context, so its flows show what the app wrote;
     * deleteClearsTheAccountAndEveryLocalTrace relies on this.
     */
    private val prefs = PrefsRepository(context)

    /**
     * The only JUnit rule; it runs TestHost.prepare, then seedActivated, then lets compose start
     * MainActivity.
     */
    @get:Rule
    val rules: RuleChain = TestHost.rules(compose) { TestHost.seedActivated() }

    /**
     * A getter, not a stored value, because it goes through compose.activity each time; a test
     * that closes the scenario must copy it first.
     */
    private val pins get() = TestHost.mainViewModel(compose.activity).pinRepository

    /**
     * Polls for up to 10 s until some node carries the text, and throws ComposeTimeoutException if
     * none appears in time.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks one keypad key per character, found by its label; onNodeWithText fails if a digit is
     * shown zero times or more than once.
     */
    private fun typePin(pin: String) = pin.forEach { compose.onNodeWithText(it.toString()).performClick() }

    /** Signs in (the seeded prefs lead to the dashboard), optionally sets a PIN, and opens the settings. */
    private fun openSettings(pin: String? = null) {
        compose.onNodeWithText("Se connecter").performClick()
        TestHost.completeBrowserStep(compose)
        waitFor("Tallyview")
        // The PIN is stored only after the dashboard shows, so sign-in itself runs with no PIN
        // set.
        if (pin != null) runBlocking { pins.savePin(pin) }
        // NavController calls have to run on the main thread, hence runOnUiThread.
        compose.runOnUiThread { TestHost.navController(compose.activity).navigate("settings") }
        waitFor("Reglages")
    }

    @Test
    fun enablePinAsksTwiceUntilBothMatch() {
        openSettings()
        // isToggleable must match exactly one node, so the PIN switch has to be the screen's only
        // toggle.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        waitFor("Creer un PIN")
        typePin("1234")
        waitFor("Confirmer le PIN")
        typePin("5678")
        waitFor("Les PINs ne correspondent pas")
        // A mismatch restarts the flow at creation: this first 1234 creates the PIN and the next
        // one confirms it.
        typePin("1234")
        typePin("1234")
        waitFor("Tallyview")
        assertTrue(pins.isPinEnabled())
        assertTrue(runBlocking { pins.verifyPin("1234") })
    }

    @Test
    fun backAfterTheTimeoutAsksThePinAndRefusesAWrongOne() {
        openSettings(pin = "1234")
        val scenario = compose.activityRule.scenario
        val observer = compose.activity.appLifecycleObserver
        // A short pause does not lock.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        compose.onNodeWithText("Reglages").assertExists()
        scenario.moveToState(Lifecycle.State.CREATED)
        // Set between the two moves so the resume sees a pause that ended 61 s ago, which is past
        // the timeout.
        observer.lastPause = System.currentTimeMillis() - 61_000
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor("Entrez votre PIN")
        // Back leaves the app with the PIN still asked, not the settings under it.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
        // The route still reads pin_unlock while the activity finishes, so the prompt remains the
        // top destination.
        assertEquals("pin_unlock", compose.runOnUiThread { TestHost.navController(compose.activity).currentDestination?.route })
        typePin("9999")
        waitFor("PIN incorrect")
        // A correct PIN returns to the screen that was locked, here the settings, not the
        // dashboard.
        typePin("1234")
        waitFor("Reglages")
    }

    @Test
    fun everyStartWithAPinAsksItBeforeTheDashboard() {
        openSettings(pin = "1234")
        // Copied while the first activity still exists, since the getter needs compose.activity
        // and the scenario closes next.
        val pins = pins
        // Closes the rule's activity so that each relaunch below is the only MainActivity running.
        compose.activityRule.scenario.close()
        // The start route and the sign-in screen's check race; several starts would catch it.
        repeat(5) {
            // A new process starts locked.
            pins.lockSession()
            // Each launch gets its own scenario; use closes it at the end of the iteration.
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                var activity: MainActivity? = null
                scenario.onActivity { activity = it }
                // onActivity runs synchronously, so activity is set here; idleMain drains the main
                // looper until the view model has chosen its start route.
                compose.waitUntil(10_000) { TestHost.idleMain(); TestHost.mainViewModel(activity!!).route.value != null }
                waitFor("Entrez votre PIN")
                compose.waitForIdle()
                // Asserting the route, not only the prompt text, shows the dashboard was never the
                // current destination.
                assertEquals("pin_unlock", compose.runOnUiThread { TestHost.navController(activity!!).currentDestination?.route })
                typePin("1234")
                waitFor("Tallyview")
            }
        }
    }

    @Test
    fun changePinChecksTheCurrentOneFirst() {
        openSettings(pin = "1234")
        // Clicking the entry labelled ヘルプ opens the change flow, which starts by asking for the
        // current PIN.
        compose.onNodeWithText("ヘルプ").performScrollTo().performClick()
        waitFor("PIN actuel")
        typePin("1234")
        waitFor("Nouveau PIN")
        typePin("5678")
        waitFor("Confirmer le nouveau PIN")
        typePin("5678")
        waitFor("Reglages")
        assertTrue(runBlocking { pins.verifyPin("5678") })
        // The old PIN must stop verifying, which shows the new one replaced it.
        assertFalse(runBlocking { pins.verifyPin("1234") })
    }

    @Test
    fun logoutAfterConfirmationReturnsToSignIn() {
        openSettings()
        compose.onNodeWithText("サインアウト").performScrollTo().performClick()
        waitFor("Se deconnecter ?")
        compose.onNodeWithText("Se deconnecter").performClick()
        waitFor("Se connecter")
        // Unauthenticated is a single value, so equality checks that the repository holds no
        // session.
        assertEquals(Unauthenticated, TestHost.mainViewModel(compose.activity).authRepository.authStateReadOnly.value)
        // Sign-in is the only screen left: Back leaves the app rather than showing the old account.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun deleteClearsTheAccountAndEveryLocalTrace() {
        // A second handle on the app's database, used to seed a row and read it back; it is closed
        // at the end of the test.
        val db = DataModule.captureDatabase(context)
        runBlocking {
            // Seeds one capture before the deletion so the test can see the database being
            // emptied.
            db.captureDao().insert(CaptureEntity("c1", "sms", "Wave", Instant.now(), "Vous avez reçu 1.000F", 20, "h1",
                CaptureStatus.RECEIVED, null, 0, null, null, Instant.now(), null))
        }
        openSettings(pin = "1234")
        val main = TestHost.mainViewModel(compose.activity)
        // The backend knows this device, so it accepts the deletion.
        runBlocking { AccountRemoteDataSource(main.authRepository, main.settings).activateDevice(ActivateDeviceRequest(main.settings.getDeviceId(), platform = "android")) }
        compose.onNodeWithText("削除").performScrollTo().performClick()
        waitFor("Supprimer definitivement ?")
        compose.onNodeWithText("Supprimer mon compte").performClick()
        waitFor("Se connecter")
        assertEquals(emptyList<CaptureEntity>(), runBlocking { db.captureDao().observeAll().first() })
        // Both preference flags must read false, so onboarding would run again on the next
        // sign-in.
        assertFalse(runBlocking { prefs.hasConfiguredSourcesFlow.first() || prefs.activatedOnServerFlow.first() })
        // The PIN is gone as well, so a fresh sign-in is not locked behind the deleted account's
        // PIN.
        assertFalse(pins.isPinEnabled())
        assertEquals(Unauthenticated, main.authRepository.authStateReadOnly.value)
        db.close()
    }

    @Test
    fun refusedDeleteShowsTheFailureAndKeepsTheData() {
        // An account with no device activated on the backend, which refuses.
        TestHost.server.oidc.phoneNumber = "+2250799000009"
        // The default number is restored in finally, even if sign-in fails, because the server
        // object lives for the whole JVM.
        try { openSettings() } finally { TestHost.server.oidc.phoneNumber = "+2250700000001" }
        compose.onNodeWithText("削除").performScrollTo().performClick()
        compose.onNodeWithText("Supprimer mon compte").performClick()
        waitFor("Echec")
        compose.onNodeWithText("OK").performClick()
        waitFor("Reglages")
        // Dismissing the failure dialog with OK leaves the settings on screen and the dialog gone.
        compose.onNodeWithText("Echec").assertDoesNotExist()
        // The seeded activation flag is still true, so a refused deletion leaves local data as it
        // was.
        assertTrue(runBlocking { prefs.activatedOnServerFlow.first() })
    }

    @Test
    fun trackedLineIsChosenAmongTheDeviceLines() {
        // A subscription with id 7 in slot index 0, which the screen lists as SIM 1 followed by
        // its display name.
        val line = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).setDisplayName("Orange CI").buildSubscriptionInfo()
        // Installed on the shadow SubscriptionManager before the app starts, so the settings read
        // this line.
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(line)
        openSettings()
        compose.onNodeWithText("バージョン情報").performScrollTo().performClick()
        waitFor("SIM 1 · Orange CI")
        compose.onNodeWithText("SIM 1 · Orange CI").performClick()
        // The choice is saved asynchronously, so the test polls the preference and drains the main
        // looper until it reads 7.
        compose.waitUntil(10_000) { TestHost.idleMain(); runBlocking { prefs.trackedSubscriptionIdFlow.first() } == 7 }
        // The line is also recorded as seen, stored as its id in string form.
        assertEquals(setOf("7"), runBlocking { prefs.seenLinesFlow.first() })
    }

    @Test
    fun authorizationsOpenThePermissionsPage() {
        openSettings()
        // The permissions entry opens the page whose button asks for the permissions.
        compose.onNodeWithText("Autorisations").performClick()
        waitFor("Demander les permissions")
    }
}
