/*
 * Immutable snapshot of the PIN screen, changed by replacing it through copy.
 */
package app.pinpad

data class PinUiState(
    val mode: PinMode,
    val step: PinStep,
    val pinInput: String,
    val firstPin: String,
    val error: String?,
    val isVerifying: Boolean,
    val isCompleted: Boolean
)
