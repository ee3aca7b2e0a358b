package app.sources;

import java.util.Set;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CatalogEmitter implements FlowCollector {

    public final int mode;
    public final SourcesViewModel owner;

    public CatalogEmitter(SourcesViewModel sourcesViewModel, int mode) {
        this.mode = mode;
        this.owner = sourcesViewModel;
    }

    @Override
    public final Object emit(Object obj, x3.d_2 continuation) {
        Object value;
        // Each mode stores the emitted set in a different slot of the UI state
        switch (mode) {
            case 0:
                Set set = (Set) obj;
                MutableStateFlow mutableState = owner.mutableState;
                // Re-reads and retries until compareAndSet wins, so a concurrent change to other
                // fields is not lost.
                do {
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, SourcesUiState.copy((SourcesUiState) value, null, null, set, null, false, 27)));
                break;
            default:
                Set set2 = (Set) obj;
                MutableStateFlow mutableState2 = owner.mutableState;
                do {
                    value = mutableState2.getValue();
                } while (!mutableState2.compareAndSet(value, SourcesUiState.copy((SourcesUiState) value, null, null, null, set2, false, 23)));
                break;
        }
        return s3.z_2.a;
    }
}
