/*
 * Stores each new capture, submits it to the backend through AccountRemoteDataSource and writes
 * the outcome back to its row through CaptureRepository. relay handles fresh captures; sendCapture
 * is the single-attempt step that records success, a permanent failure or the next retry time.
 * scheduleRetryWorker keeps one uniquely named WorkManager chain, so retries do not pile up as
 * separate jobs. newCapture builds the row with its byte size and hash.
 */
package capture.relay

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.accounting.ValidationErrorResult
import capture.store.CaptureStatus
import dagger.hilt.android.qualifiers.ApplicationContext
import io.zalnotro.mobile.capture.work.CaptureRetryWorker
import io.zalnotro.mobile.data.db.CaptureEntity
import io.zalnotro.mobile.data.remote.dto.SubmitCaptureRequest
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import repository.CaptureRepository

/**
 * Relays captures to the backend (POST /captures) and records each outcome on the capture's row:
 * sent → SENT with the backend's id; rejected input, no body, or the [MAX_ATTEMPTS]th failure →
 * FAILED_PERMANENT; any other failure → one more attempt, FAILED_RETRYABLE until
 * now + [retryDelaySeconds], when [CaptureRetryWorker] sends it again.
 */
@Singleton
class CaptureRelayPipeline @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: CaptureRepository,
    private val api: AccountRemoteDataSource,
) {
    /** Stores a new capture and sends it; if that fails, the worker runs when its retry is due. */
    suspend fun relay(capture: CaptureEntity) {
        repository.save(capture)
        // For a new capture with 0 attempts the worker waits retryDelaySeconds(1), 30 s.
        if (!sendCapture(capture)) scheduleRetryWorker(retryDelaySeconds(capture.attempts + 1), false)
    }

    /** Submits a stored capture and records the outcome on its row; true once the backend has it. */
    suspend fun sendCapture(capture: CaptureEntity): Boolean {
        // A capture without a body is never submitted and its attempt count is not raised.
        val body = capture.body ?: run {
            repository.save(capture.copy(status = CaptureStatus.FAILED_PERMANENT, lastError = "no_body", nextRetryAt = null))
            return false
        }
        val result = api.submitCapture(
            SubmitCaptureRequest(capture.source, capture.sender, capture.receivedAt.toString(), body, capture.bodySizeBytes, capture.bodyHashHex),
        )
        // attempts counts this send; the permanent branch stores it explicitly, while markRetry
        // raises the stored count by one in SQL, so both leave the same number.
        val attempts = capture.attempts + 1
        when {
            result is ApiSuccess -> {
                repository.save(
                    capture.copy(status = CaptureStatus.SENT, backendCaptureId = result.value.captureId, lastError = null, nextRetryAt = null, sentAt = Instant.now()),
                )
                return true
            }
            // A validation error is final at once; otherwise the tenth failed send is.
            result is ValidationErrorResult || attempts >= MAX_ATTEMPTS -> repository.save(
                capture.copy(status = CaptureStatus.FAILED_PERMANENT, attempts = attempts, lastError = result.toString(), nextRetryAt = null),
            )
            else -> repository.markRetry(capture.id, result.toString(), Instant.now().plusSeconds(retryDelaySeconds(attempts)))
        }
        return false
    }

    /** Wait before the retry that follows [attempts] failed sends: 30 s, doubled each time, at most 6 h. */
    fun retryDelaySeconds(attempts: Int): Long = minOf(30L shl (attempts - 1).coerceIn(0, 10), 6 * 3600L)

    /**
     * Runs [CaptureRetryWorker] after the delay. [replace] drops a run already planned (or running);
     * otherwise the new run queues behind it, so a worker can reschedule itself.
     */
    fun scheduleRetryWorker(initialDelaySeconds: Long, replace: Boolean) {
        val request = OneTimeWorkRequest.Builder(CaptureRetryWorker::class.java)
            .setInitialDelay(initialDelaySeconds, TimeUnit.SECONDS)
            .build()
        // APPEND_OR_REPLACE chains the new run after the existing one, or replaces that one if it
        // failed or was cancelled, so a failed chain does not block later retries.
        val policy = if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request)
    }

    companion object {
        const val WORK_NAME = "capture_retry"
        /**
         * Under this limit retried sends wait 30 s after 1 attempt, 120 s (30 shl 2) after 3 and
         * 7680 s after 9; the 6 h cap would first apply at 11.
         */
        const val MAX_ATTEMPTS = 10

        /** A new RECEIVED capture: the body's size in UTF-8 bytes and its SHA-256 as lowercase hex. */
        fun newCapture(source: String, sender: String, receivedAt: Instant, body: String): CaptureEntity {
            // Size counts UTF-8 bytes, not characters: "café" gives 5.
            val bytes = body.toByteArray(Charsets.UTF_8)
            // Each byte formats as two lowercase hex digits, so the hash is always 64 characters.
            val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
            return CaptureEntity(
                UUID.randomUUID().toString(), source, sender, receivedAt, body, bytes.size, hash,
                CaptureStatus.RECEIVED, null, 0, null, null, Instant.now(), null,
            )
        }
    }
}
