/*
 * Performs one ledger fetch for a LedgerViewModel and writes success or failure back into its
 * internal uiState. It reads the client, account id and period from the view model. A new instance
 * is created for each load, so it keeps nothing between fetches.
 */
package app.accounting2

import app.accounting.ApiSuccess
import kotlinx.coroutines.flow.update
import app.logging.Logger

/**
 * Runs one ledger fetch and folds the result into the view model's state. Loading is cleared on
 * both branches, so the spinner never outlasts a finished request.
 */
class LoadLedgerAction(private val viewModel: LedgerViewModel) {

    suspend operator fun invoke() {
        // The result is bound once so both branches can use it; every result that is not
        // ApiSuccess takes the failure branch.
        when (val result = viewModel.apiClient.fetchLedger(viewModel.accountId, viewModel.period)) {
            is ApiSuccess -> {
                val response =
                    result.value
                // Success replaces any earlier response and clears a pending error in one atomic
                // update.
                viewModel.uiState.update {
                    it.copy(
                        data = response,
                        isLoading = false,
                        error = null
                    )
                }
                // Logs the account id, the number of movements, and the fiscal period, or "-" when
                // the period is null.
                Logger.info(
                    viewModel.accountId,
                    response.movements.size,
                    response.fiscalPeriod ?:
                        "-"
                )
            }
            else -> {
                // Only the result's class simple name is logged and passed on. The user message
                // therefore depends on that name matching a case in errorMessage.
                Logger.warn(result::class.simpleName)
                // The previously loaded response is kept on failure.
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        error =
                            errorMessage(result::class.simpleName)
                    )
                }
            }
        }
    }
}
