package io.zalnotro.mobile.data.db

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import capture.store.CaptureSchemaDelegate
import capture.store.CaptureStatus
import io.zalnotro.mobile.di.DataModule
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Round trip through the app's database (as DataModule builds it) and DAO: pending and purge rules. */
@RunWith(AndroidJUnit4::class)
class CaptureDaoTest {
    private val now = Instant.now().truncatedTo(ChronoUnit.MILLIS)

    private fun capture(id: String, status: CaptureStatus, ageMinutes: Long, nextRetryAt: Instant? = null, createdAt: Instant = now) =
        CaptureEntity(id, "sms", "Wave", now.minus(ageMinutes, ChronoUnit.MINUTES), "Vous avez reçu 1.000F", 20, "hash-$id",
            status, null, 0, null, nextRetryAt, createdAt, null)

    @Test
    fun pendingAndPurgeRules() = runBlocking {
        val db = DataModule.captureDatabase(ApplicationProvider.getApplicationContext())
        val dao = db.captureDao()
        val received = capture("received", CaptureStatus.RECEIVED, 5)
        val due = capture("due", CaptureStatus.FAILED_RETRYABLE, 10, nextRetryAt = now.minusSeconds(1))
        listOf(
            received, due,
            capture("later", CaptureStatus.FAILED_RETRYABLE, 1, nextRetryAt = now.plusSeconds(600)),
            capture("sent", CaptureStatus.SENT, 2),
            capture("old-failure", CaptureStatus.FAILED_PERMANENT, 3, createdAt = now.minus(31, ChronoUnit.DAYS)),
            capture("new-failure", CaptureStatus.FAILED_PERMANENT, 4, createdAt = now.minus(1, ChronoUnit.DAYS)),
        ).forEach { dao.insert(it) }

        assertEquals(received, dao.findById("received"))
        assertEquals(listOf(due, received), dao.findPending(now))

        dao.markRetry("received", "http_503", now.plusSeconds(60))
        val retried = dao.findById("received")!!
        assertEquals(listOf(CaptureStatus.FAILED_RETRYABLE, 1, "http_503", now.plusSeconds(60)), listOf(retried.status, retried.attempts, retried.lastError, retried.nextRetryAt))
        assertEquals(listOf(due), dao.findPending(now))
        assertEquals(listOf("due", "received"), dao.findPending(now.plusSeconds(60)).map { it.id })

        assertEquals(1, dao.purgeFailedPermanent(now.minus(30, ChronoUnit.DAYS).toEpochMilli()))
        assertEquals(listOf("later", "sent", "new-failure", "received", "due"), dao.observeAll().first().map { it.id })
        // The table Room created matches the schema the delegate validates against.
        assertTrue(CaptureSchemaDelegate(db as CaptureDatabase_Impl).onValidateSchema(db.openHelper.writableDatabase).isValid)
        db.close()
    }
}
