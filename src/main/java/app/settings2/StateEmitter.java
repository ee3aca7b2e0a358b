/*
 * Writes collected values into the view model's mutableState, choosing the field by the mode fixed
 * at construction. Mode 0 takes a number into sourceCount, and any other mode takes a Boolean into
 * isPinEnabled. Both paths copy the current SettingsUiState in a compare-and-set loop and return
 * without suspending.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateEmitter implements FlowCollector {
    /**
     * 0 means Number values. Any other value means Boolean values, and a value of the wrong type
     * fails its cast.
     */
    public final int mode;
    public final SettingsViewModel viewModel;

    public StateEmitter(SettingsViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                int sourceCount = ((Number) value).intValue();
                MutableStateFlow countStateFlow = this.viewModel.mutableState;
                // If another write lands between getValue and compareAndSet, the set fails and the
                // loop rebuilds the copy from the new state instead of overwriting it. For
                // example, value 4 becomes sourceCount 4 on whatever state won the race.
                while (true) {
                    SettingsUiState current = (SettingsUiState) countStateFlow.getValue();
                    // Only the source count is taken from the argument; the other fields are kept.
                    // The boolean branch below replaces isPinEnabled the same way.
                    if (countStateFlow.compareAndSet(current, current.copy(current.getPhoneNumber(), sourceCount, current.isPinEnabled(), current.isBusy(), current.getError()))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean isPinEnabled = ((Boolean) value).booleanValue();
                MutableStateFlow pinStateFlow = this.viewModel.mutableState;
                while (true) {
                    SettingsUiState current = (SettingsUiState) pinStateFlow.getValue();
                    if (pinStateFlow.compareAndSet(current, current.copy(current.getPhoneNumber(), current.getSourceCount(), isPinEnabled, current.isBusy(), current.getError()))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
