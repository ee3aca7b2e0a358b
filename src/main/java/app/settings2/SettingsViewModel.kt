/*
 * Backs the settings screen with one StateFlow of SettingsUiState and the actions that change it.
 * Three coroutines started at construction keep it current: the two preference source sets, the
 * PIN flag and the auth state each rewrite their part whenever they emit. Account deletion calls
 * the server first and only on success wipes the database, the preferences, the PIN and the
 * session, then reports through isBusy and error.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.accounting.AuthRepository
import app.accounting.ValidationErrorResult
import app.data.PinRepository
import app.settings.PrefsRepository
import app.settings.TenantStateResetter
import app.settings.dataStore
import app.signin.Authenticated
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.zalnotro.mobile.data.db.CaptureDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the settings screen shows: the signed-in number, the active sources, the PIN, a running deletion or its error. */
data class SettingsUiState(
    val phoneNumber: String?,
    val sourceCount: Int,
    val isPinEnabled: Boolean,
    val isBusy: Boolean,
    val error: String?,
)

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: PrefsRepository,
    private val authRepository: AuthRepository,
    private val pinRepository: PinRepository,
    private val remote: AccountRemoteDataSource,
    private val database: CaptureDatabase,
) : ViewModel() {
    /** Also written by [StateEmitter]. */
    @JvmField
    val mutableState = MutableStateFlow(SettingsUiState(null, 0, pinRepository.isPinEnabled(), false, null))
    val state: StateFlow<SettingsUiState> = mutableState.asStateFlow()

    init {
        // SetSizeCombiner serves as combine's transform from the two preference sets to an Int;
        // the cast to that function type is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val sizes = SetSizeCombiner(3, null) as suspend (Set<String>, Set<String>) -> Int
        // Each collector needs its own coroutine because collect does not return while its flow is
        // active; combine first emits once both sets have a value, then again whenever either
        // changes.
        viewModelScope.launch { combine(prefs.smsSendersFlow, prefs.notifPackagesFlow, sizes).collect(StateEmitter(this@SettingsViewModel, 0)) }
        viewModelScope.launch { pinRepository.pinEnabled.collect(StateEmitter(this@SettingsViewModel, 1)) }
        viewModelScope.launch {
            // Initial, Unauthenticated and AuthError all set the number to null.
            authRepository.authStateReadOnly.collect { auth -> mutableState.update { it.copy(phoneNumber = (auth as? Authenticated)?.phoneNumber) } }
        }
    }

    fun disablePin() = pinRepository.disablePin()

    suspend fun signOut() = authRepository.logout()

    /**
     * Deletes the account on the server, then everything kept here: captures, preferences, PIN and
     * session. A refusal leaves it all in place and shows the error.
     */
    suspend fun deleteAll() {
        // Busy goes on and any earlier error is dropped before the server call, so no stale error
        // shows beside the progress.
        mutableState.update { it.copy(isBusy = true, error = null) }
        val result = remote.deleteAccount()
        if (result is ApiSuccess) {
            // Room's clearAllTables blocks and refuses to run on the main thread, so it runs on
            // the IO dispatcher.
            withContext(Dispatchers.IO) { database.clearAllTables() }
            // A single edit empties the DataStore and then lets TenantStateResetter write into the
            // same preferences, so both changes commit together and what the resetter writes
            // survives the clear.
            context.dataStore.edit { it.clear(); TenantStateResetter(prefs)(it) }
            pinRepository.disablePin()
            authRepository.logout()
        }
        // A ValidationErrorResult shows its own message; any other failure shows the fallback text
        // with the result's string inside the parentheses.
        val error = if (result is ApiSuccess) null else (result as? ValidationErrorResult)?.message ?: "La suppression a échoué ($result)"
        mutableState.update { it.copy(isBusy = false, error = error) }
    }

    fun dismissError() = mutableState.update { it.copy(error = null) }
}
