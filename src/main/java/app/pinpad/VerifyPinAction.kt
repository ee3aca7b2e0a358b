/*
 * Checks the current PIN during a CHANGE flow: a match moves on to ENTER_NEW with an empty input,
 * and a mismatch shows an error.
 */
package app.pinpad

import kotlinx.coroutines.flow.update

class VerifyPinAction(private val viewModel: PinViewModel, private val pin: String) {
    suspend operator fun invoke() {
        val ok = viewModel.pinRepo.verifyPin(pin)
        if (ok) {
            viewModel.uiState.update {
                it.copy(
                    step = PinStep.ENTER_NEW,
                    pinInput = "",
                    error = null,
                    isVerifying = false
                )
            }
        } else {
            // The step is left at VERIFY, so the next four digits are checked again against the
            // current PIN.
            viewModel.uiState.update {
                it.copy(
                    pinInput = "",
                    error = "PIN incorrect",
                    isVerifying = false
                )
            }
        }
    }
}
