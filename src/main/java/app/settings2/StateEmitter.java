package app.settings2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Collector that writes each emitted value into the view model's state. Mode 0 takes numbers; any
 * other mode takes booleans.
 */
public final class StateEmitter implements FlowCollector {
    public final int mode;
    public final SettingsViewModel viewModel;

    public StateEmitter(SettingsViewModel settingsViewModel, int i) {
        this.mode = i;
        this.viewModel = settingsViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                int iIntValue = ((Number) obj).intValue();
                MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                // Retries until compareAndSet succeeds, so an update made between the read and the
                // write is not overwritten.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // Mask 29 is 11101 in binary, leaving one field taken from the arguments. Mask
                    // 27 (11011) picks a different one, the boolean.
                    if (mutableStateFlow.compareAndSet(value, SettingsUiState.copy$default((SettingsUiState) value, iIntValue, false, false, null, 29))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow2 = this.viewModel.mutableState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    if (mutableStateFlow2.compareAndSet(value2, SettingsUiState.copy$default((SettingsUiState) value2, 0, zBooleanValue, false, null, 27))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
