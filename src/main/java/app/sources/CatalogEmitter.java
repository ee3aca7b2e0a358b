package app.sources;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CatalogEmitter implements FlowCollector<Object> {

    public final int mode;
    public final SourcesViewModel owner;

    public CatalogEmitter(SourcesViewModel sourcesViewModel, int mode) {
        this.mode = mode;
        this.owner = sourcesViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        SourcesUiState value;
        // Each mode stores the emitted set in a different slot of the UI state
        switch (mode) {
            case 0:
                Set set = (Set) obj;
                MutableStateFlow<SourcesUiState> mutableState = owner.mutableState;
                // Re-reads and retries until compareAndSet wins, so a concurrent change to other
                // fields is not lost.
                do {
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, value.copy(value.getSmsCatalog(), value.getNotifCatalog(), set, value.getNotifEnabled(), value.isSaving())));
                break;
            default:
                Set set2 = (Set) obj;
                MutableStateFlow<SourcesUiState> mutableState2 = owner.mutableState;
                do {
                    value = mutableState2.getValue();
                } while (!mutableState2.compareAndSet(value, value.copy(value.getSmsCatalog(), value.getNotifCatalog(), value.getSmsEnabled(), set2, value.isSaving())));
                break;
        }
        return Unit.INSTANCE;
    }
}
