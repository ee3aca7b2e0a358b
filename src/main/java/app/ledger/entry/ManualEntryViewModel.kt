/*
 * Owns the manual-entry screen state in one MutableStateFlow, exposed read-only as uiState. Field
 * edits arrive as form transforms through update. Submit snapshots the form, sets isSubmitting and
 * launches submitEntry, which writes the outcome into the same flow. dismissSuccess clears the
 * created piece number.
 */
package app.ledger.entry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ManualEntryViewModel @Inject constructor(val apiClient: AccountRemoteDataSource) : ViewModel() {

    companion object {
        /**
         * Values are what gets sent and stored, labels what is shown; "autre" is in both category
         * lists, so it survives a direction switch.
         */
        val expenseCategories = listOf("achats" to "Achat de marchandises", "fournitures" to "Fournitures", "transport" to "Transport, carburant", "loyer" to "Loyer", "salaire" to "Salaire, prestation", "impots" to "Impôts et taxes", "utilites" to "Eau, électricité, internet", "autre" to "Autre")
        val incomeCategories = listOf("ventes" to "Vente de marchandises", "prestations" to "Prestation de services", "autre" to "Autre")
        val paymentMethods = listOf("especes" to "Espèces", "wave" to "Wave", "orange_money" to "Orange Money", "cheque" to "Chèque", "virement" to "Virement bancaire")
    }

    val state = MutableStateFlow(ManualEntryState(ManualEntryForm(), isSubmitting = false, createdPiece = null, error = null))

    val uiState: StateFlow<ManualEntryState> = state.asStateFlow()

    // Clears a category that does not belong to the chosen direction
    fun update(transform: (ManualEntryForm) -> ManualEntryForm) = state.update { current ->
        val next = transform(current.form)
        val categories = if (next.direction == "recette") incomeCategories else expenseCategories
        // Example: with category "loyer", switching direction to "recette" resets it to "", since
        // the income values lack "loyer"; an empty category is never flagged.
        val normalized = if (next.category.isNotEmpty() && categories.none { (value, _) -> value == next.category }) next.copy(category = "") else next
        // Any edit clears the error message.
        current.copy(form = normalized, error = null)
    }

    /** Sends the form; amountText holds digits only, and an empty one goes as 0 for the backend to refuse. */
    fun submit() {
        val form = state.value.form
        state.update { it.copy(isSubmitting = true, error = null) }
        // A digit string too long for Long also parses to null and is sent as 0.
        viewModelScope.launch { submitEntry(form, form.amountText.toLongOrNull() ?: 0L, this@ManualEntryViewModel) }
    }

    fun dismissSuccess() = state.update { it.copy(createdPiece = null) }
}
