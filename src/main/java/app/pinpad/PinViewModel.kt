/*
 * Runs the PIN entry as a state machine. Digits build up until four are typed, then onPinComplete
 * dispatches on mode and step. It either changes the step locally or launches an action class that
 * calls the repository in viewModelScope. Those actions write results back through the internal
 * mutable uiState, while the UI only reads state. isVerifying is set before each launch and
 * cleared by the action, and while it is set, digit and backspace input is ignored.
 */
package app.pinpad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PinRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PinViewModel @Inject constructor(
    internal val pinRepo: PinRepository
) : ViewModel() {

    companion object {
        private const val PIN_LENGTH = 4
    }

    private val _uiState = MutableStateFlow(
        PinUiState(
            mode = PinMode.UNLOCK,
            step = PinStep.VERIFY,
            pinInput = "",
            firstPin = "",
            error = null,
            isVerifying = false,
            isCompleted = false
        )
    )
    /**
     * Gives the action classes in this module the same mutable flow; the UI uses the read-only
     * state instead.
     */
    internal val uiState: MutableStateFlow<PinUiState>
        get() = _uiState

    val state: StateFlow<PinUiState> = _uiState.asStateFlow()

    /**
     * Replaces the whole state, discarding any typed digits, first entry and completion flag.
     */
    fun init(mode: PinMode) {
        val step = when (mode) {
            PinMode.SETUP -> PinStep.ENTER_NEW
            PinMode.UNLOCK -> PinStep.VERIFY
            PinMode.CHANGE -> PinStep.VERIFY
        }
        _uiState.update {
            PinUiState(
                mode = mode,
                step = step,
                pinInput = "",
                firstPin = "",
                error = null,
                isVerifying = false,
                isCompleted = false
            )
        }
    }

    fun onDigit(digit: Char) {
        val current = _uiState.value
        // Blocks input while a repository call is pending or after the flow has finished.
        if (current.isVerifying || current.isCompleted) return
        if (current.pinInput.length >= PIN_LENGTH) return

        _uiState.update { it.copy(pinInput = it.pinInput + digit, error = null) }

        // current is the snapshot from before the append, so with "123" and digit '4' this checks
        // 3 + 1 == 4 and fires once; onPinComplete rereads the state and sees "1234".
        if (current.pinInput.length + 1 == PIN_LENGTH) {
            onPinComplete()
        }
    }

    fun onBackspace() {
        if (_uiState.value.isVerifying || _uiState.value.isCompleted) return
        _uiState.update {
            if (it.pinInput.isNotEmpty()) {
                it.copy(pinInput = it.pinInput.dropLast(1), error = null)
            } else {
                it
            }
        }
    }

    private fun onPinComplete() {
        val current = _uiState.value
        when {
            // Mode is tested first because UNLOCK also sits on VERIFY; only CHANGE reaches
            // verifyCurrentPin.
            current.mode == PinMode.UNLOCK -> verifyPin()
            current.step == PinStep.VERIFY -> verifyCurrentPin()
            current.step == PinStep.ENTER_NEW -> handleEnterNew()
            current.step == PinStep.CONFIRM_NEW -> confirmAndSave()
            else -> Unit
        }
    }

    private fun handleEnterNew() {
        val newPin = _uiState.value.pinInput
        _uiState.update {
            it.copy(firstPin = newPin, pinInput = "", error = null, step = PinStep.CONFIRM_NEW)
        }
    }

    private fun verifyCurrentPin() {
        val enteredPin = _uiState.value.pinInput
        _uiState.update { it.copy(isVerifying = true, error = null) }

        viewModelScope.launch {
            VerifyPinAction(this@PinViewModel, enteredPin)()
        }
    }

    private fun verifyPin() {
        val enteredPin = _uiState.value.pinInput
        _uiState.update { it.copy(isVerifying = true, error = null) }

        viewModelScope.launch {
            CheckPinAction(this@PinViewModel, enteredPin)()
        }
    }

    private fun confirmAndSave() {
        val current = _uiState.value

        // On a mismatch both entries are discarded and the user starts again at ENTER_NEW.
        if (current.pinInput != current.firstPin) {
            _uiState.update {
                it.copy(
                    step = PinStep.ENTER_NEW,
                    pinInput = "",
                    firstPin = "",
                    error = "Les PINs ne correspondent pas"
                )
            }
            return
        }

        _uiState.update { it.copy(isVerifying = true, error = null) }
        viewModelScope.launch {
            // current was read before the update, which changed only the flags, so
            // current.pinInput is the confirmed PIN.
            SavePinAction(this@PinViewModel, current.pinInput)()
        }
    }
}
