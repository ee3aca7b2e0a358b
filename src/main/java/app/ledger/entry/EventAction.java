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
                FormUpdate event0 = new FormUpdate("depense", 7);
                viewModel.update(event0);
                return Unit.INSTANCE;
            default:
                FormUpdate event2 = new FormUpdate("recette", 7);
                viewModel.update(event2);
                return Unit.INSTANCE;
        }
    }

    public EventAction(ManualEntryViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }
}
