/*
 * Holds the web dashboard's ScreenState, starting at LoadingState, and exposes the remote data
 * source and AuthRepository. DashboardWebViewScreen writes _state directly and renders from the
 * read-only state.
 */
package app.dashboard

import androidx.lifecycle.ViewModel
import app.accounting.AccountRemoteDataSource
import app.accounting.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class DashboardViewModel @Inject constructor(
    val apiClient: AccountRemoteDataSource,
    val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Public and mutable: the screen sets Loading, Ready and ErrorState here itself.
     */
    val _state = MutableStateFlow<ScreenState>(LoadingState)
    val state: StateFlow<ScreenState> = _state.asStateFlow()
}

/** What the web dashboard shows: [LoadingState], [Ready] or [ErrorState]. */
sealed interface ScreenState

data object LoadingState : ScreenState
