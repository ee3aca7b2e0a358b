package io.zalnotro.mobile.capture.work

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import io.zalnotro.mobile.data.db.CaptureEntity
import capture.store.CaptureStatus
import capture.relay.CaptureRelayPipeline
import repository.CaptureRepository
import storage.CaptureRepositoryImpl
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Worker WorkManager de retry pour les captures en attente d'envoi.
 *
 * Délègue toute la logique d'envoi à CaptureRelayPipeline.sendCapture().
 * Renvoie Result.success() dans TOUS les chemins de sortie : WorkManager ne retente
 * jamais le Worker lui-même, le retry est géré via Room et la replanification du pipeline.
 * Purge les FAILED_PERMANENT de plus de 30 jours au démarrage du Worker.
 */
@Keep
class CaptureRetryWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val pipeline: CaptureRelayPipeline,
    private val repository: CaptureRepository,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "CaptureRetryWorker"
    }

    /**
     * Point d'entrée WorkManager.
     *
     * Algorithme :
     * 1. Purge les FAILED_PERMANENT > 30j.
     * 2. Lit les captures éligibles via dao.findPending().
     * 3. Pour chaque capture : appelle pipeline.sendCapture() qui gère succès/retry/permanent.
     * 4. Si des captures sont encore à retenter : replanifie le Worker.
     * 5. Retourne toujours Result.success().
     */
    override suspend fun doWork(): Result {
        Log.i(TAG, "$TAG : reveille, debut du traitement")

        // Purge -30j — non bloquant
        try {
            // The cutoff is 30 days before now, in epoch milliseconds. A failure here is only
            // logged and does not stop the run.
            val deleted = (repository as CaptureRepositoryImpl).dao.purgeFailedPermanent(
                Instant.now().minus(30, ChronoUnit.DAYS).toEpochMilli(),
            )
            if (deleted > 0) Log.i(TAG, "$TAG : $deleted FAILED_PERMANENT purges (> 30 j)")
        } catch (e: Exception) {
            Log.w(TAG, "$TAG : erreur purge FAILED_PERMANENT (non bloquant)", e)
        }

        // Lire les captures éligibles à l'instant présent
        val pending: List<CaptureEntity> = try {
            (repository as CaptureRepositoryImpl).dao.findPending(Instant.now())
        } catch (e: Exception) {
            Log.e(TAG, "$TAG : impossible de lire Room, abandon de ce run", e)
            // This returns success even when Room cannot be read, so WorkManager never retries
            // this run itself.
            return Result.success()
        }

        if (pending.isEmpty()) {
            Log.i(TAG, "$TAG : aucune capture en attente, fin")
            return Result.success()
        }

        Log.i(TAG, "$TAG : ${pending.size} captures a traiter")

        // Long.MAX_VALUE means no retry delay was collected. Otherwise this keeps the smallest
        // delay, so the next run starts when the earliest capture is due. For example, delays of
        // 60 s and 300 s reschedule the worker in 60 s.
        var minDelaySecs = Long.MAX_VALUE
        var successCount = 0
        var retryCount = 0
        var permanentCount = 0

        for (entity in pending) {
            try {
                val success = pipeline.sendCapture(entity)
                if (success) {
                    successCount++
                } else {
                    // On relit l'entité à jour pour déterminer son statut et le délai de retry.
                    val current = (repository as CaptureRepositoryImpl).dao.findById(entity.id)
                    // sendCapture returns only a boolean, so the row is re-read to tell a retry
                    // from a permanent failure. Only FAILED_RETRYABLE counts as retryable; a missing row
                    // or any other status is counted as permanent.
                    if (current != null && current.status == CaptureStatus.FAILED_RETRYABLE) {
                        retryCount++
                        val delaySecs = pipeline.retryDelaySeconds(current.attempts)
                        if (delaySecs < minDelaySecs) minDelaySecs = delaySecs
                    } else {
                        permanentCount++
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "$TAG : exception inattendue sur capture id=${entity.id}", e)
                // En cas d'exception inattendue : planifier un retry selon le backoff de la tentative suivante
                try {
                    // Uses the backoff for the next attempt because the throwing attempt was not
                    // counted in entity.attempts.
                    val delaySecs = pipeline.retryDelaySeconds(entity.attempts + 1)
                    val nextAttemptAt = Instant.now().plusSeconds(delaySecs)
                    (repository as CaptureRepositoryImpl).dao.markRetry(
                        entity.id,
                        "worker_exception: ${e.javaClass.simpleName}",
                        nextAttemptAt,
                    )
                    // Counted only after markRetry succeeds. If markRetry throws, the capture is
                    // counted nowhere and does not affect the reschedule delay.
                    retryCount++
                    if (delaySecs < minDelaySecs) minDelaySecs = delaySecs
                } catch (_: Exception) {
                    // Échec non bloquant : on passe à la capture suivante.
                }
            }
        }

        Log.i(TAG, "$TAG : fin du run, succes=$successCount, retryable=$retryCount, permanent=$permanentCount")

        // Replanifier si des captures sont encore à retenter
        if (retryCount > 0 && minDelaySecs != Long.MAX_VALUE) {
            Log.i(TAG, "$TAG : replanification du worker dans ${minDelaySecs}s")
            pipeline.scheduleRetryWorker(initialDelaySeconds = minDelaySecs, false)
        }

        return Result.success()
    }
}
