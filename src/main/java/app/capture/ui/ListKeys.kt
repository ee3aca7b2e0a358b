package app.capture.ui

import androidx.compose.foundation.text.KeyboardActionScope

import io.zalnotro.mobile.data.db.CaptureEntity
import io.zalnotro.mobile.data.remote.dto.TransactionDto

/**
 * List keys: captures and transactions are keyed by their id.
 */
internal val captureIdKey: (CaptureEntity) -> Any = { it.id }

/**
 * This uses the same id as captureIdKey, so both identify a capture the same way.
 */
internal val captureIdSelector: (CaptureEntity) -> Any = { it.id }

/**
 * Lazy list keys must be unique within a list; duplicate transaction ids throw at runtime.
 */
internal val transactionIdKey: (TransactionDto) -> Any = { it.id }

/**
 * Keyboard action that does nothing.
 */
internal val noKeyboardAction: KeyboardActionScope.() -> Unit = {}
