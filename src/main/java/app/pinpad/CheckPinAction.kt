/*
 * Checks the entered PIN with the repository for unlock and writes the result into the view
 * model's shared mutable state.
 */
package app.pinpad

import kotlinx.coroutines.flow.update

class CheckPinAction(private val viewModel: PinViewModel, private val pin: String) {
    suspend operator fun invoke() {
        val ok = viewModel.pinRepo.verifyPin(pin)
        if (ok) {
            // PIN correct - deverrouiller
            viewModel.uiState.update {
                // Setting isCompleted makes PinScreen call onCompleted; a wrong PIN instead clears
                // the input and shows an error.
                it.copy(isVerifying = false, isCompleted = true)
            }
        } else {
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
