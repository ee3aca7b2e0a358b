package io.zalnotro.mobile.capture.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import capture.relay.CaptureRelayPipeline
import javax.inject.Inject
import javax.inject.Singleton
import repository.CaptureRepository

/** The app's WorkerFactory: builds [CaptureRetryWorker] with its dependencies; other workers get WorkManager's default. */
@Singleton
class CaptureWorkerFactory @Inject constructor(
    private val pipeline: CaptureRelayPipeline,
    private val repository: CaptureRepository,
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        if (workerClassName == CaptureRetryWorker::class.java.name) CaptureRetryWorker(appContext, workerParameters, pipeline, repository) else null
}
