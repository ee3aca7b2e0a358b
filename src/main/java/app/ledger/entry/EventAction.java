package app.ledger.entry;

import functions.Function0;
import io.ktor.http.e_2;
import core.Unit;

public final class EventAction implements Function0 {
    public final ManualEntryViewModel handler;
    public final int index;

    @Override
    public Object invoke() {
        // Index 0 sends an e_2 built with 14. Any other index sends one built with 15.
        switch (this.index) {
            case 0:
                e_2 event0 = new e_2(14);
                handler.update(event0);
                return Unit.INSTANCE;
            default:
                e_2 event2 = new e_2(15);
                handler.update(event2);
                return Unit.INSTANCE;
        }
    }

    public EventAction(ManualEntryViewModel _handler, int i) {
        this.index = i;
        this.handler = _handler;
    }
}
