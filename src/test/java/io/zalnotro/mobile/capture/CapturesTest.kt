/*
 * Feeds captures in the way the device would, as an SMS_RECEIVED broadcast with a hand-built PDU
 * or as a notification posted to the listener service, then follows them through the app's
 * pipeline into the capture database and on to the StubServer backend. Each test gets a fresh
 * WorkManager and seeded preferences with one enabled SMS sender and no tracked line. The
 * backend's maintenance flag forces failed sends, and tearDown clears it. runWorkerWhenDue
 * back-dates pending retries and runs the retry worker directly, so retry, rescheduling and purge
 * can be checked without waiting.
 */
package io.zalnotro.mobile.capture

import android.app.Notification
import android.content.Intent
import android.os.Process
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import android.telephony.SubscriptionManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.accounting.AuthRepository
import app.settings.PrefsRepository
import app.settings.dataStore
import app.ui.nav.NavRouteAction
import capture.relay.CaptureRelayPipeline
import capture.store.CaptureStatus
import io.zalnotro.mobile.MainActivity
import io.zalnotro.mobile.TestHost
import io.zalnotro.mobile.ZalnotroApp
import io.zalnotro.mobile.capture.work.CaptureRetryWorker
import io.zalnotro.mobile.data.db.CaptureEntity
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceRequest
import io.zalnotro.mobile.di.DataModule
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Captures from the SMS receiver and the notification listener to the backend stand-in: the source and line rules, the retry worker, the captures screen. */
@RunWith(AndroidJUnit4::class)
class CapturesTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Set inside the rule's before block, so they are ready before the activity starts; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var app: ZalnotroApp
    private lateinit var prefs: PrefsRepository

    @get:Rule
    val rules: RuleChain = TestHost.rules(compose) {
        // Replaced first, so work enqueued by this test's app lands in a WorkManager made for it.
        TestHost.freshWorkManager()
        app = androidx.test.core.app.ApplicationProvider.getApplicationContext()
        prefs = PrefsRepository(app)
        // An activated device, with Wave as its one SMS source, lands on the dashboard after sign-in.
        TestHost.seedActivated { stored, keys ->
            stored[keys.smsSendersEnabledKey] = setOf("Wave")
            // The process keeps one preferences store across tests: no line tracked unless a test says so.
            stored.remove(keys.trackedSubscriptionIdKey)
        }
    }

    /** A second handle on the app's database, to look at and age its rows. */
    private val db by lazy { DataModule.captureDatabase(app) }
    /**
     * Lazy, so the client is first built inside signInActivated, after the sign-in has finished.
     */
    private val api by lazy { AccountRemoteDataSource(AuthRepository(app), prefs) }

    @After
    fun tearDown() {
        // The backend is shared across the JVM, so a test that leaves maintenance on would make
        // later sends fail.
        TestHost.server.backend.maintenance = false
    }

    private fun signInActivated() {
        TestHost.signIn(compose, "Tallyview")
        val activation = runBlocking { api.activateDevice(ActivateDeviceRequest(deviceId = prefs.getDeviceId(), platform = "android")) }
        // The result's toString becomes the assertion message, so a failed activation shows why.
        assertTrue(activation.toString(), activation is ApiSuccess)
    }

    /** What the phone does with an incoming SMS: the SMS_RECEIVED broadcast with its PDU and line. */
    private fun receiveSms(sender: String, body: String, line: Int = 1) {
        app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(pdu(sender, body)))
                .putExtra("format", "3gpp")
                .putExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, line),
        )
        // Drains the main looper so the queued broadcast is delivered before the method returns.
        TestHost.idleMain()
    }

    /** A 3GPP SMS-DELIVER PDU from an alphanumeric sender, the text in UCS-2. */
    private fun pdu(sender: String, body: String): ByteArray {
        // UTF-16BE gives two bytes per character; the length goes in a single byte, so bodies of
        // up to 127 characters fit.
        val text = body.toByteArray(Charsets.UTF_16BE)
        // The sender's length field counts 4-bit digits of the packed sender: a 4-character sender
        // gives (4×7+3)/4 = 7.
        return byteArrayOf(0x00, 0x04, ((sender.length * 7 + 3) / 4).toByte(), 0xD0.toByte()) + gsm7(sender) +
            byteArrayOf(0x00, 0x08, 0x52, 0x60, 0x10, 0x21, 0x00, 0x00, 0x00, text.size.toByte()) + text
    }

    /**
     * Packs each character's code as 7 bits, lowest bits first, so codes must stay below 128. For
     * two characters with codes 0x57 and 0x61 it writes 0xD7, then the remaining 6 bits as 0x30.
     */
    private fun gsm7(s: String): ByteArray {
        val out = ByteArrayOutputStream()
        var bits = 0
        var acc = 0
        for (c in s) {
            acc = acc or (c.code shl bits)
            bits += 7
            while (bits >= 8) { out.write(acc and 0xFF); acc = acc ushr 8; bits -= 8 }
        }
        // Writes whatever bits are left over as a final, partly filled byte.
        if (bits > 0) out.write(acc)
        return out.toByteArray()
    }

    private fun atBackend(body: String) =
        runBlocking { (api.listTransactions(50, null, body) as ApiSuccess).value.data.any { it.libelle == body } }

    private fun rows(): List<CaptureEntity> = runBlocking { db.captureDao().observeAll().first() }

    /**
     * Drains the main looper before each check, so queued broadcasts and AppAuth answers keep
     * moving.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { TestHost.idleMain(); condition() }

    @Test
    fun smsFromAnEnabledSenderReachesTheBackend() {
        signInActivated()
        receiveSms("Wave", "Vous avez reçu 5.000F de Awa. Solde 12.500F")
        waitFor { atBackend("Vous avez reçu 5.000F de Awa. Solde 12.500F") }
        val row = rows().single()
        assertEquals(listOf(CaptureStatus.SENT, "sms", "Wave"), listOf(row.status, row.source, row.sender))
        // bodySizeBytes is the body's UTF-8 length, so an accented character such as ç counts for
        // two bytes.
        assertEquals(row.body!!.toByteArray().size, row.bodySizeBytes)
    }

    @Test
    fun smsFromADisabledSenderOrAnotherLineStaysOut() {
        runBlocking { app.dataStore.edit { it[prefs.trackedSubscriptionIdKey] = 2 } }
        signInActivated()
        receiveSms("Inconnu", "Vous avez reçu 1.000F de Inconnu")
        receiveSms("Wave", "Vous avez reçu 2.000F de Moussa", line = 1)
        receiveSms("Wave", "Vous avez reçu 3.000F de Fatou", line = 2)
        waitFor { atBackend("Vous avez reçu 3.000F de Fatou") }
        // Only one row exists: filtered messages are never stored at all, not just left unsent.
        assertEquals(listOf("Vous avez reçu 3.000F de Fatou"), rows().map { it.body })
        assertTrue(!atBackend("Vous avez reçu 1.000F de Inconnu") && !atBackend("Vous avez reçu 2.000F de Moussa"))
    }

    @Test
    fun notificationFromAnEnabledAppReachesTheBackend() {
        runBlocking { app.dataStore.edit { it[prefs.notifPackagesEnabledKey] = setOf("com.wave.personal") } }
        signInActivated()
        val listener = Robolectric.setupService(CaptureNotificationListener::class.java)
        val text = "Vous avez reçu 7.500F de Binta"
        fun posted(pkg: String) = StatusBarNotification(pkg, pkg, 1, null, 0, 0,
            Notification.Builder(app, "wave").setContentText(text).build(), Process.myUserHandle(), null, System.currentTimeMillis())
        // A package that is not enabled is posted first, and it must leave no row.
        listener.onNotificationPosted(posted("com.other.app"))
        listener.onNotificationPosted(posted("com.wave.personal"))
        waitFor { atBackend(text) }
        assertEquals(listOf("notification" to "com.wave.personal"), rows().map { it.source to it.sender })
    }

    @Test
    fun failedSendIsRetriedByTheWorker() {
        signInActivated()
        TestHost.server.backend.maintenance = true
        receiveSms("Wave", "Paiement de 1.500F chez Boutique Diop")
        waitFor { rows().singleOrNull()?.status == CaptureStatus.FAILED_RETRYABLE }
        // A permanent failure dated 31 days ago is added; single() after the worker runs shows the
        // worker deleted it.
        runBlocking { db.captureDao().insert(CaptureRelayPipeline.newCapture("sms", "Wave", Instant.EPOCH, "x").copy(id = "old",
            status = CaptureStatus.FAILED_PERMANENT, createdAt = Instant.now().minus(31, ChronoUnit.DAYS))) }

        // Still failing once its retry is due: one more attempt, a later retry, and the worker planned again.
        runWorkerWhenDue()
        val retried = rows().single()
        // Two attempts: the first send at capture time, then the worker's retry during
        // maintenance.
        assertEquals(listOf(CaptureStatus.FAILED_RETRYABLE, 2), listOf(retried.status, retried.attempts))
        assertTrue(retried.nextRetryAt!!.isAfter(Instant.now().plusSeconds(50)))
        val planned = WorkManager.getInstance(app).getWorkInfosForUniqueWork(CaptureRelayPipeline.WORK_NAME).get()
        // The worker is planned again with a 60 s initial delay, and the assertion expects that
        // entry to be BLOCKED.
        assertTrue(planned.toString(), planned.any { it.initialDelayMillis == 60_000L && it.state == WorkInfo.State.BLOCKED })

        TestHost.server.backend.maintenance = false
        runWorkerWhenDue()
        // With maintenance off, the next run sends the row and it ends up SENT.
        assertEquals(CaptureStatus.SENT, rows().single().status)
        assertTrue(atBackend("Paiement de 1.500F chez Boutique Diop"))
    }

    /** Time passes until the capture's retry is due; then WorkManager runs the worker the app's factory builds. */
    private fun runWorkerWhenDue() = runBlocking {
        // Re-inserting a row with the same id overwrites it, and the test relies on that to move
        // nextRetryAt one second into the past.
        rows().forEach { if (it.status == CaptureStatus.FAILED_RETRYABLE) db.captureDao().insert(it.copy(nextRetryAt = Instant.now().minusSeconds(1))) }
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
        )
        (factory.createWorkerWithDefaultFallback(app, CaptureRetryWorker::class.java.name, params) as CoroutineWorker).doWork()
    }

    @Test
    fun screenListsCapturesAndResendsThem() {
        signInActivated()
        // One capture that failed for good, and one that waits for its retry.
        runBlocking { db.captureDao().insert(CaptureRelayPipeline.newCapture("sms", "OM", Instant.now(), "Transfert de 2.000F vers Ali")
            .copy(status = CaptureStatus.FAILED_PERMANENT, attempts = CaptureRelayPipeline.MAX_ATTEMPTS)) }
        TestHost.server.backend.maintenance = true
        receiveSms("Wave", "Retrait de 10.000F au point Wave")
        waitFor { rows().any { it.sender == "Wave" && it.status == CaptureStatus.FAILED_RETRYABLE } }
        TestHost.server.backend.maintenance = false

        // The dashboard's captures entry.
        compose.runOnUiThread { NavRouteAction(TestHost.navController(compose.activity), 1).invoke() }
        waitFor { compose.onAllNodes(hasText("EN ATTENTE")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wave").assertExists()
        // The count in the label is the one capture waiting for its retry.
        compose.onNodeWithText("Renvoyer maintenant (1)").performClick()
        // Sections show in order (pending, failed, sent): once the pending one is sent, the failed one leads.
        waitFor { compose.onAllNodes(hasText("EN ATTENTE")).fetchSemanticsNodes().isEmpty() }
        assertTrue(atBackend("Retrait de 10.000F au point Wave"))
        compose.onNodeWithText("ÉCHECS").assertExists()
        compose.onNodeWithText("OM").assertExists()
        compose.onNodeWithText("Renvoyer les 1 échecs").performClick()
        // Re-queued, then sent by the worker.
        waitFor { atBackend("Transfert de 2.000F vers Ali") }
        waitFor { compose.onAllNodes(hasText("ÉCHECS")).fetchSemanticsNodes().isEmpty() }
        // With both captures sent, only the sent section remains.
        compose.onNodeWithText("ENVOYÉES").assertExists()
    }
}
