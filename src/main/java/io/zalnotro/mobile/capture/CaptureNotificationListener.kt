package io.zalnotro.mobile.capture

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.settings.PrefsRepository
import capture.relay.CaptureRelayPipeline
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Posted notifications: one from an enabled package, with text, becomes a capture handed to the pipeline. */
@AndroidEntryPoint(NotificationListenerService::class)
class CaptureNotificationListener : Hilt_CaptureNotificationListener() {
    @Inject lateinit var prefs: PrefsRepository
    @Inject lateinit var pipeline: CaptureRelayPipeline

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        val body = (extras.getCharSequence(Notification.EXTRA_BIG_TEXT) ?: extras.getCharSequence(Notification.EXTRA_TEXT))
            ?.toString() ?: return
        scope.launch {
            if (sbn.packageName in prefs.notifPackagesFlow.first()) {
                pipeline.relay(CaptureRelayPipeline.newCapture("notification", sbn.packageName, Instant.ofEpochMilli(sbn.postTime), body))
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
