/*
 * Draws the Material3 exposed-dropdown trailing arrow, passing the current value of the shared
 * expandedState so the icon follows the menu's open or closed state.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.material3.ExposedDropdownMenuDefaults;

public final class FlagSwitchContent implements Function2 {
    public final MutableState expandedState;

    public FlagSwitchContent(MutableState expandedState) {
        this.expandedState = expandedState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // Reading the state during composition makes a change to expandedState recompose this
        // icon; a non-Boolean value throws ClassCastException, and null throws on unboxing.
        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) this.expandedState.getValue(), null, composer, 0, 2);
    }
}
