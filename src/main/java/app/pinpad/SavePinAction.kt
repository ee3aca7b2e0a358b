/*
 * Stores the confirmed PIN through the repository and marks the flow completed. If any Exception
 * is thrown, the flow stays at confirmation with the input cleared and an error shown.
 */
package app.pinpad

import kotlinx.coroutines.flow.update

class SavePinAction(private val viewModel: PinViewModel, private val pin: String) {
    suspend operator fun invoke() {
        try {
            // isCompleted is set only after savePin returns without throwing.
            viewModel.pinRepo.savePin(pin)
            viewModel.uiState.update {
                it.copy(
                    isVerifying = false,
                    isCompleted = true
                )
            }
        } catch (_: Exception) {
            viewModel.uiState.update {
                it.copy(
                    pinInput = "",
                    error = "Erreur lors de l'enregistrement",
                    isVerifying = false
                )
            }
        }
    }
}
