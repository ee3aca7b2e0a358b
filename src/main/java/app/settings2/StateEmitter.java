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
                    SettingsUiState value = (SettingsUiState) mutableStateFlow.getValue();
                    // Only the source count is taken from the argument; the other fields are kept.
                    // The boolean branch below replaces isPinEnabled the same way.
                    if (mutableStateFlow.compareAndSet(value, value.copy(value.getPhoneNumber(), iIntValue, value.isPinEnabled(), value.isBusy(), value.getError()))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow2 = this.viewModel.mutableState;
                while (true) {
                    SettingsUiState value2 = (SettingsUiState) mutableStateFlow2.getValue();
                    if (mutableStateFlow2.compareAndSet(value2, value2.copy(value2.getPhoneNumber(), value2.getSourceCount(), zBooleanValue, value2.isBusy(), value2.getError()))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
