package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class IconHintContent implements Function2 {
    public final String label;
    public final String value;
    public final String placeholder;
    public final int keyboardType;
    public final int changed;
    public final int defaults;
    public final Function1 onValueChange;

    /**
     * The three ints become keyboardType, changed and defaults, in that order.
     */
    public IconHintContent(String label, String value, Function1 onValueChange, String placeholder, int keyboardType, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.keyboardType = keyboardType;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Changed flags are ignored, so formField runs every time. The composer sits between
        // keyboardType and changed in this call.
        EntryFormComponentsKt.formField(this.label, this.value, this.onValueChange, this.placeholder, this.keyboardType, composer, this.changed, this.defaults);
        return Unit.INSTANCE;
    }
}
