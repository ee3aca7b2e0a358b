/*
 * Plays the host's part around the app in Robolectric UI tests: one StubServer per JVM, a rule
 * chain that prepares the device and seeds preferences before MainActivity launches, and helpers
 * for the browser side of the AppAuth redirect. The order is rules, then prepare, then the test's
 * seeding, then the compose rule starting the app; completeBrowserStep can only run once the app
 * has started an authorization. AppAuth posts its answers to the main looper, and Compose's idling
 * leaves them queued, so idleMain and offMain drain that looper by hand. navController and
 * mainViewModel reach into the running activity so tests can read routes and repositories.
 */
package io.zalnotro.mobile

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.di.LifecycleEventHandler
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.accounting.AccountRemoteDataSource
import app.settings.PrefsRepository
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceRequest
import app.ui.nav.MainViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.settings.dataStore
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/** What the device and the user's browser do around the app in tests: the host's part. */
object TestHost {
    /** The stand-ins, started once per test JVM; the app is pointed at them by its one setting. */
    val server: StubServer by lazy {
        // Lazy: the server starts on first access and keeps running for the rest of the JVM, and
        // its origin is published in the system property the app reads.
        StubServer().start().also { System.setProperty("zalnotro.server", it.origin) }
    }

    /** Starts the stand-ins, trusts their certificate and installs a browser, before the app starts. */
    fun prepare() {
        server.trustInThisJvm()
        // Again each time: a test with its own stand-in (AccountRemoteDataSourceTest) may have moved the setting.
        System.setProperty("zalnotro.server", server.origin)
        // Each test is a new process with its own data dir: FileProvider's per-process roots start empty.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Registers a fake browser package on the shadow PackageManager, with one activity
        // answering VIEW intents in the BROWSABLE category.
        val pm = shadowOf(context.packageManager)
        val browser = "org.example.browser"
        pm.installPackage(PackageInfo().apply {
            packageName = browser
            // PackageInfo.signatures is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = browser }
        })
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Main" }
                // Both http and https are accepted, so the authorize URL resolves to this activity
                // whatever scheme the server's origin uses.
                filter = IntentFilter(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
                }
            },
        )
    }

    /** A test's rules: [prepare], then [before], then [compose] starts the app. */
    fun rules(compose: TestRule, before: (Description) -> Unit): RuleChain =
        RuleChain.outerRule(TestRule { base, description ->
            object : Statement() {
                // before gets the test's Description, so seeding could vary per test.
                override fun evaluate() {
                    prepare()
                    before(description)
                    base.evaluate()
                }
            }
        }).around(compose)

    /** Seeds the preferences of a device activated on the backend with its sources set up; [more] adds to them. */
    fun seedActivated(more: (MutablePreferences, PrefsRepository) -> Unit = { _, _ -> }) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = PrefsRepository(context)
        // runBlocking waits until the edit is written, so the app reads the seeded values at
        // launch.
        runBlocking {
            context.dataStore.edit {
                it[prefs.isActivatedOnServerKey] = true
                it[prefs.hasConfiguredSourcesKey] = true
                // more runs inside the same edit, so a test's additions and removals are written
                // together with the two flags.
                more(it, prefs)
            }
        }
    }

    /** Runs what waits on the main looper (AppAuth's answers), which Compose's idling leaves queued. */
    fun idleMain() = shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * ViewModelProvider returns the instance already held in the activity's ViewModelStore, so
     * this is the app's own MainViewModel.
     */
    fun mainViewModel(activity: MainActivity) = ViewModelProvider(activity)[MainViewModel::class.java]

    /**
     * Signs in through the UI (prefs seeded as activated with sources set up), waits for the
     * dashboard and activates this device on the backend stand-in; returns the app's API client.
     */
    fun signInActivated(compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>): AccountRemoteDataSource {
        compose.onNodeWithText("Se connecter").performClick()
        completeBrowserStep(compose)
        // Polls the NavController's route and drains the main looper on each try, since AppAuth's
        // answer must run before routing happens.
        compose.waitUntil(10_000) { idleMain(); compose.runOnUiThread { navController(compose.activity).currentDestination?.route } == "dashboard" }
        // The sign-in screen's exit runs to its end, so its effects no longer route.
        compose.waitForIdle()
        val prefs = PrefsRepository(compose.activity)
        val api = AccountRemoteDataSource(mainViewModel(compose.activity).authRepository, prefs)
        // Run through offMain because the call may need a token refresh that AppAuth answers on
        // the main thread.
        offMain { api.activateDevice(ActivateDeviceRequest(deviceId = prefs.getDeviceId(), platform = "android")) }
        return api
    }

    /** Runs [block] beside the main thread, which keeps running what AppAuth posts to it (a token refresh). */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun <T> offMain(block: suspend () -> T): T {
        // Started on Dispatchers.IO so the test thread stays free to drain the main looper.
        val call = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 10_000
        // Drains the main looper every 10 ms until the call finishes; check throws
        // IllegalStateException once 10 s have passed.
        while (!call.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "still running after 10 s" }
            idleMain()
            Thread.sleep(10)
        }
        // The call has completed, so await returns at once and rethrows any exception from block.
        return runBlocking { call.await() }
    }

    /**
     * The browser step: takes the authorization the app started, lets the provider answer (or
     * builds the redirect with [error]) and hands the redirect back to the app.
     */
    fun <A : androidx.activity.ComponentActivity> completeBrowserStep(
        compose: AndroidComposeTestRule<ActivityScenarioRule<A>, A>,
        error: String? = null,
    ) {
        // The shadow records each activity the app started for a result, in order.
        val main = shadowOf(compose.activity)
        // The record also keeps the browser intents earlier steps' AppAuth activities started: skip them.
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        compose.waitUntil(10_000) {
            // nextStartedActivityForResult removes entries as it returns them, so older
            // non-matching intents are used up and the sequence stops at null.
            request = compose.runOnIdle {
                generateSequence { main.nextStartedActivityForResult }
                    .firstOrNull { it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
            }
            request != null
        }
        val started = request!!
        // Creating the AppAuth management activity with the app's intent makes it launch the
        // browser intent, whose data is the authorize URL.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup()
        val authorizeUrl = shadowOf(management.get()).nextStartedActivity.data!!.toString()
        val redirect = if (error == null) {
            val connection = URL(authorizeUrl).openConnection() as HttpURLConnection
            // The server answers the authorize URL with a redirect; not following it leaves the
            // redirect URI, code and state in the Location header.
            connection.instanceFollowRedirects = false
            connection.getHeaderField("Location")
        } else {
            // The error redirect echoes the request's state so AppAuth matches it to the pending
            // request; Uri.encode turns a space in the description into %20.
            val q = Uri.parse(authorizeUrl)
            "${q.getQueryParameter("redirect_uri")}?error=access_denied&error_description=${Uri.encode(error)}" +
                "&state=${q.getQueryParameter("state")}"
        }
        // Delivering the redirect as a new intent and resuming lets the management activity finish
        // with a result.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(compose.activity, Uri.parse(redirect))).resume()
        val result = shadowOf(management.get())
        // Hands that result back to the app's activity for the original intent, as the system
        // would after the browser.
        compose.runOnIdle { main.receiveResult(started.intent, result.resultCode, result.resultIntent) }
    }

    /** From the onboarding's first page: activates the device, passes both permission pages and waits for the sources. */
    fun <A : ComponentActivity> activateThroughOnboarding(compose: AndroidComposeTestRule<ActivityScenarioRule<A>, A>) {
        // Each wait drains the main looper first, since the device activation's answer may be
        // queued there.
        val waitFor = { text: String -> compose.waitUntil(10_000) { idleMain(); compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() } }
        compose.onNodeWithText("Commencer").performClick()
        waitFor("Appareil active sur le serveur")
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        waitFor("Acces aux notifications")
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        waitFor("Configurer mes sources")
    }

    /** Signs in through the sign-in screen and waits until [landing] shows. */
    fun <A : ComponentActivity> signIn(compose: AndroidComposeTestRule<ActivityScenarioRule<A>, A>, landing: String) {
        compose.onNodeWithText("Se connecter").performClick()
        completeBrowserStep(compose)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(landing)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The app's NavController, as the activity's lifecycle observer of the PIN check holds it. */
    fun navController(activity: ComponentActivity): NavController {
        val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        val observers = (field.get(activity.lifecycle) as Iterable<*>).map { (it as Map.Entry<*, *>).key }
        // Picks the LifecycleEventHandler whose caseId is 0 and reads its second as the
        // NavController; first throws if there is none.
        return observers.filterIsInstance<LifecycleEventHandler>().first { it.caseId == 0 }.second as NavController
    }

    /** Gives this test's app its own WorkManager: the process keeps one, made for the app of an earlier test. */
    fun freshWorkManager() {
        val app = ApplicationProvider.getApplicationContext<ZalnotroApp>()
        val config = app.workManagerConfiguration
        // Built from the app's own configuration, so the app's worker factory and executor are
        // used.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
    }
}
