/*
 * Flow collector that writes each emitted set of enabled source ids into the view model's shared
 * MutableStateFlow. The mode fixed at construction picks the slot: 0 replaces the SMS enabled set,
 * and any other value replaces the notification set. Both catalogs and the saving flag are carried
 * over unchanged.
 */
package app.sources;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CatalogEmitter implements FlowCollector<Object> {

    /**
     * Only 0 selects the SMS branch, so 1, 2 or -1 all update the notification set.
     */
    public final int mode;
    public final SourcesViewModel owner;

    public CatalogEmitter(SourcesViewModel sourcesViewModel, int mode) {
        this.mode = mode;
        this.owner = sourcesViewModel;
    }

    @Override
    public final Object emit(Object enabledIds, Continuation<? super Unit> continuation) {
        SourcesUiState value;
        // Each mode stores the emitted set in a different slot of the UI state
        switch (mode) {
            case 0:
                Set smsIds = (Set) enabledIds;
                MutableStateFlow<SourcesUiState> smsState = owner.mutableState;
                // Read, copy, compare-and-set: if another writer changes the state between
                // getValue and compareAndSet, the set fails and the copy is rebuilt from the fresh
                // value, so that writer's update is not lost.
                do {
                    value = smsState.getValue();
                } while (!smsState.compareAndSet(value, value.copy(value.getSmsCatalog(), value.getNotifCatalog(), smsIds, value.getNotifEnabled(), value.isSaving())));
                break;
            default:
                Set notifIds = (Set) enabledIds;
                MutableStateFlow<SourcesUiState> notifState = owner.mutableState;
                do {
                    value = notifState.getValue();
                } while (!notifState.compareAndSet(value, value.copy(value.getSmsCatalog(), value.getNotifCatalog(), value.getSmsEnabled(), notifIds, value.isSaving())));
                break;
        }
        return Unit.INSTANCE;
    }
}
