/*
 * Calls apiClient.fetchPieces(20) and folds the result into the shared state. Both branches end
 * loading; only ApiSuccess replaces the list and clears the error, so a failed reload keeps
 * whatever pieces were already shown.
 */
package app.upload

import app.accounting.ApiSuccess
import app.accounting.NetworkError
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Loads the user's pieces into the state.
 */
suspend fun UploadViewModel.loadPieces() {
    val result = apiClient.fetchPieces(20)
    when (result) {
        is ApiSuccess -> {
            val response = result.value
            state.update {
                it.copy(
                    pieces = response.data,
                    isLoading = false,
                    error = null,
                )
            }
            Timber.i("Loaded %d pieces", response.count)
        }
        else -> {
            Timber.e("Load pieces failed: %s", result::class.simpleName)
            // Only a NetworkError gets the connection message. Every other non-success result gets
            // the generic retry message.
            state.update {
                it.copy(
                    isLoading = false,
                    error = if (result is NetworkError) {
                        "Pas de connexion — vérifie ton réseau."
                    } else {
                        "Chargement impossible — réessaie."
                    },
                )
            }
        }
    }
}
