/*
 * Sends one manual entry and stores the outcome. It builds a request from the form snapshot and
 * parsed amount, calls the view model's remote data source, and updates the view model's state
 * flow. Each result branch sets isSubmitting back to false.
 */
package app.ledger.entry

import app.accounting.ApiSuccess
import app.accounting.NetworkError
import app.accounting.ServerError
import app.accounting.ValidationErrorResult
import app.logging.Logger
import io.zalnotro.mobile.data.remote.dto.ManualEntryRequest
import kotlinx.coroutines.flow.update

suspend fun submitEntry(form: ManualEntryForm, amount: Long, viewModel: ManualEntryViewModel) {
    // Blank optional fields are sent as null
    val request = ManualEntryRequest(direction = form.direction, amountCents = amount, category = form.category, paymentMethod = form.paymentMethod, operationDate = form.operationDate.trim().takeIf { it.isNotBlank() }, counterparty = form.counterparty.trim().takeIf { it.isNotBlank() }, description = form.description.trim().takeIf { it.isNotBlank() }, reference = form.reference.trim().takeIf { it.isNotBlank() })
    when (val result = viewModel.apiClient.createManualEntry(request = request)) {
        is ApiSuccess -> {
            val created = result.value
            Logger.verbose("Écriture enregistrée ${created.pieceNumber}")
            // The reset rebuilds from the submit-time snapshot: amount, category and text fields
            // clear, the date returns to today, direction and payment method carry over, and edits
            // made during the request are dropped.
            viewModel.state.update { current ->
                current.copy(
                    form = ManualEntryForm(direction = form.direction, paymentMethod = form.paymentMethod),
                    isSubmitting = false,
                    createdPiece = created.pieceNumber,
                )
            }
        }
        is ValidationErrorResult -> {
            Logger.error("Échec validation ${result.field} ${result.code}")
            // The form is kept for correction; three known codes get specific messages and any
            // other code gets the generic incomplete-input one.
            viewModel.state.update { current ->
                current.copy(
                    isSubmitting = false,
                    error = when (result.code) {
                        "unknown_category" -> {
                            "Catégorie inconnue."
                        }
                        "unknown_payment_method" -> {
                            "Mode de règlement inconnu."
                        }
                        "invalid_amount" -> {
                            "Montant invalide."
                        }
                        else -> {
                            "Saisie incomplète — vérifie les champs."
                        }
                    },
                )
            }
        }
        else -> {
            Logger.error("Échec saisie ${result::class.simpleName}")
            // Network and server failures get separate messages; any other result type gets a
            // generic retry message.
            viewModel.state.update { current ->
                current.copy(
                    isSubmitting = false,
                    error = when (result) {
                        is NetworkError -> "Pas de connexion — vérifie ton réseau."
                        is ServerError -> "Serveur indisponible — réessaie."
                        else -> "Enregistrement impossible — réessaie."
                    },
                )
            }
        }
    }
}
