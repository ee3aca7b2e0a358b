package io.zalnotro.mobile.capture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SubscriptionManager
import app.settings.PrefsRepository
import capture.relay.CaptureRelayPipeline
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Incoming SMS: a message from an enabled sender, on the tracked line (or any line when none is
 * tracked), becomes a capture handed to the pipeline. The parts of a long SMS are joined.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class SmsReceiver : Hilt_SmsReceiver() {
    @Inject lateinit var prefs: PrefsRepository
    @Inject lateinit var pipeline: CaptureRelayPipeline

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent)?.filterNotNull().orEmpty()
        val sender = parts.firstOrNull()?.originatingAddress ?: return
        val body = parts.joinToString("") { it.messageBody.orEmpty() }
        val line = intent.getIntExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, -1)
        val receivedAt = Instant.now()
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val tracked = prefs.trackedSubscriptionIdFlow.first()
                if (sender in prefs.smsSendersFlow.first() && (tracked == -1 || tracked == line)) {
                    pipeline.relay(CaptureRelayPipeline.newCapture("sms", sender, receivedAt, body))
                }
            } finally {
                pending.finish()
            }
        }
    }
}
