package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;

/**
 * Captures the arguments for one FormDropdown call so they can be passed on as content.
 */
public final class TitledListContent implements Function2 {
    public final String label;
    public final String selected;
    public final String placeholder;
    public final int changed;
    public final Function1 onSelect;
    public final List options;

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed flags are unboxed and dropped, so this never skips and calls FormDropdown on
        // every invocation. Composer goes before changed here.
        EntryFormComponentsKt.FormDropdown(this.label, this.options, this.selected, this.placeholder, this.onSelect, composer, this.changed);
        return Unit.INSTANCE;
    }

    public TitledListContent(String label, List options, String selected, String placeholder, Function1 onSelect, int changed) {
        this.label = label;
        this.options = options;
        this.selected = selected;
        this.placeholder = placeholder;
        this.onSelect = onSelect;
        this.changed = changed;
    }
}
