/*
 * Models the onboarding flow as four steps and the device activation as a nullable result, both
 * held in Compose state for the screen. Leaving the first step starts the activation request while
 * the user goes through the permission steps. A successful activation stores the tenant, refreshes
 * DeviceRepository and records ActivationSuccess. Each failure kind becomes a user-facing message.
 */
package app.onboarding

import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounting.AccountRemoteDataSource
import app.accounting.ApiSuccess
import app.accounting.NetworkError
import app.accounting.ValidationErrorResult
import app.device.DeviceRepository
import app.settings.PrefsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.zalnotro.mobile.data.remote.dto.ActivateDeviceRequest
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The onboarding steps, in the order the user goes through them. */
sealed interface OnboardingUiState {
    /**
     * The steps are listed in the order the proceed functions move through them.
     */
    data object OnboardingPageState : OnboardingUiState
    data object PermissionsPageState : OnboardingUiState
    data object NotificationListenerState : OnboardingUiState
    data object ReadyState : OnboardingUiState
}

/** Where the device activation stands; [ActivationSuccess] is the successful outcome. */
sealed interface ActivationResult {
    /**
     * InProgress and Failure are the other outcomes. activationState is null before the first
     * attempt.
     */
    data object InProgress : ActivationResult
    data class Failure(val message: String) : ActivationResult
}

/** Walks the onboarding steps and activates this device on the backend meanwhile. */
@HiltViewModel
class ActivationViewModel @Inject constructor(
    private val api: AccountRemoteDataSource,
    private val prefs: PrefsRepository,
    private val deviceRepository: DeviceRepository,
) : ViewModel() {
    /**
     * mutableStateOf makes every read in composition recompose when these values change.
     */
    val uiState = mutableStateOf<OnboardingUiState>(OnboardingUiState.OnboardingPageState)
    val activationState = mutableStateOf<ActivationResult?>(null)

    fun proceedFromOnboarding() {
        uiState.value = OnboardingUiState.PermissionsPageState
        // Activation starts here, so it runs while the user reads the permission pages.
        retryServerActivation()
    }

    /**
     * These step functions only advance the step and do not check whether the permissions were
     * granted.
     */
    fun proceedFromPermissions() {
        uiState.value = OnboardingUiState.NotificationListenerState
    }

    fun proceedFromNotificationListener() {
        uiState.value = OnboardingUiState.ReadyState
    }

    /** Activates the device; success stores the tenant and the activated flag. */
    fun retryServerActivation() {
        // InProgress is set before launching, so the status line shows the pending state
        // immediately, including on a retry.
        activationState.value = ActivationResult.InProgress
        viewModelScope.launch {
            val request = ActivateDeviceRequest(deviceId = prefs.getDeviceId(), deviceLabel = Build.MODEL, platform = "android")
            // Only a validation error passes the backend's message through. A network error
            // becomes "server unreachable", and any other result a generic message.
            activationState.value = when (val result = api.activateDevice(request)) {
                is ApiSuccess -> {
                    // refreshStatus reads the activated flag back from prefs, so it has to come
                    // after setActivated.
                    prefs.setActivated(result.value.tenantId)
                    deviceRepository.refreshStatus()
                    ActivationSuccess(result.value.tenantId, result.value.firstActivation)
                }
                is ValidationErrorResult -> ActivationResult.Failure(result.message)
                is NetworkError -> ActivationResult.Failure("Serveur injoignable")
                else -> ActivationResult.Failure("Activation impossible pour le moment")
            }
        }
    }
}
