/*
 * Renders one capture as a dark rounded card for a list. The card has three parts: the partly
 * masked sender with a coloured status badge, the time since reception with an optional short
 * backend id, and, only for retryable failures, a countdown to the next retry. All labels are
 * computed from the entity and Instant.now() during composition, so they refresh only when the
 * card recomposes. StatusBadge maps each status to the label and colour shown in the badge.
 */
package app.capture.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.zalnotro.mobile.data.db.CaptureEntity

import java.time.Duration
import java.time.Instant

import capture.store.CaptureStatus

/**
 * A capture row: masked sender, status badge, elapsed time since reception, and
 * (for retryable failures) the next-retry countdown. FR for all display text.
 */
@Composable
fun CaptureCard(capture: CaptureEntity, modifier: Modifier = Modifier) {
    // Mask the sender for display: keep leading 5 digits + trailing 2, mask middle
    val sender = capture.sender
    val digits = sender.count { it.isDigit() }
    // Masking needs at least 8 digits; shorter senders are shown unchanged.
    val masked = if (digits < 8) {
        sender
    } else {
        // Only digits are counted and replaced, so '+', spaces and other characters stay where
        // they are. For example, "+33612345678" has 11 digits, so digits 6 to 9 are masked, giving
        // "+33612••••78".
        val chars = sender.toCharArray()
        var currentDigit = 0
        for (i in chars.indices) {
            if (chars[i].isDigit()) {
                currentDigit++
                if (currentDigit > 5 && currentDigit <= digits - 2) {
                    chars[i] = '•'
                }
            }
        }
        String(chars)
    }
    val status = capture.status

    // Elapsed time since reception (FR-formatted)
    val elapsed = Duration.between(capture.receivedAt, Instant.now())
    val timeLabel = when {
        // A reception time in the future gives a negative duration, which is shown as "0s" rather
        // than a negative number.
        elapsed.isNegative -> "0s"
        // Each unit is truncated, so 90 minutes shows as "1h" and 59.9 seconds as "59s". Above 24
        // hours the count is shown in days ("j").
        elapsed.seconds < 60 -> "${elapsed.seconds}s"
        elapsed.toMinutes() < 60 -> "${elapsed.toMinutes()}min"
        elapsed.toHours() < 24 -> "${elapsed.toHours()}h"
        else -> "${elapsed.toDays()}j"
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF1A1A1A), RoundedCornerShape(8.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = masked,
                color = Color(0xFFE8E6E1),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            StatusBadge(status)
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = timeLabel,
                color = Color(0xFF8A8680),
                fontSize = 12.sp,
            )
            // The id is optional and only its first 8 characters are shown; shorter ids appear in
            // full.
            capture.backendCaptureId?.let { id ->
                Text(
                    text = "#${id.take(8)}",
                    color = Color(0xFF8A8680),
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }

        // Retry countdown for retryable failures
        if (status == CaptureStatus.FAILED_RETRYABLE) {
            val nextRetry = capture.nextRetryAt
            // If no retry time is set, or the time has already passed, the text is "réessai
            // imminent".
            val countdown = if (nextRetry != null) {
                val now = Instant.now()
                val until = Duration.between(now, nextRetry)
                if (until.isNegative || until.isZero) {
                    "réessai imminent"
                } else if (until.seconds < 60) {
                    "réessai dans ${until.seconds}s"
                } else if (until.toMinutes() < 60) {
                    "réessai dans ${until.toMinutes()}min"
                } else {
                    "réessai dans ${until.toHours()}h"
                }
            } else {
                "réessai imminent"
            }
            Text(
                text = countdown,
                color = Color(0xFFD68C45),
                fontSize = 11.sp,
            )
        }
    }
}

/** The capture's status as a short coloured label, in the colours of the header counters. */
@Composable
private fun StatusBadge(status: CaptureStatus) {
    // This when is used as a value without an else branch, so it must cover every CaptureStatus.
    // Adding a new status will not compile until it gets a label and colour here.
    val (label, color) = when (status) {
        CaptureStatus.RECEIVED -> "En cours" to Color(0xFFE6B450)
        CaptureStatus.SENT -> "Envoyée" to Color(0xFF6FCF97)
        CaptureStatus.FAILED_RETRYABLE -> "Retry" to Color(0xFFD68C45)
        CaptureStatus.FAILED_PERMANENT -> "Échec" to Color(0xFFE57373)
    }
    Text(text = label, color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}
