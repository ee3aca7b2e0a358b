package io.zalnotro.mobile

import android.app.Application
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import io.zalnotro.mobile.capture.work.CaptureWorkerFactory
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class ZalnotroApp : Hilt_ZalnotroApp(), Configuration.Provider {
    @Inject lateinit var workerFactory: CaptureWorkerFactory

    /** WorkManager starts on first use with the app's worker factory (no startup initializer is merged). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
