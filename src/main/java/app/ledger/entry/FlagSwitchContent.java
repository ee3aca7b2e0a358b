package app.ledger.entry;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableState;
import material.DropdownDefaults;

/**
 * Trailing dropdown icon whose look follows the captured Boolean state.
 */
public final class FlagSwitchContent implements Function2 {
    public final MutableState checkedState;

    public FlagSwitchContent(MutableState _isRecurring) {
        this.checkedState = _isRecurring;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        invoke((Composer) value, ((Number) changed).intValue());
        return core.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Reading the state here makes a change to it recompose this content. The value must be a
        // Boolean or null, or the cast throws.
        DropdownDefaults.INSTANCE.trailingIcon((Boolean) this.checkedState.getValue(), null, composer, 0);
    }
}
