/*
 * Click callback that writes one of two direction values into the view model through
 * ManualEntryViewModel.update with a FormUpdate; which value it writes is fixed by the index given
 * at construction.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EventAction implements Function0<Unit> {
    public final ManualEntryViewModel viewModel;
    public final int index;

    @Override
    public Unit invoke() {
        // Index 0 sets the direction to "depense". Any other index sets it to "recette".
        switch (this.index) {
            case 0:
                viewModel.update(new FormUpdate("depense", 7));
                return Unit.INSTANCE;
            default:
                viewModel.update(new FormUpdate("recette", 7));
                return Unit.INSTANCE;
        }
    }

    /**
     * Indexes other than 0, including negatives, all take the default branch.
     */
    public EventAction(ManualEntryViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }
}
