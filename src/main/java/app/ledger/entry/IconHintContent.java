package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class IconHintContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final int horizontalPadding;
    public final int topPadding;
    public final int bottomPadding;
    public final Function1 icon;

    /**
     * The three ints become horizontalPadding, topPadding and bottomPadding, in that order.
     */
    public IconHintContent(String _title, String _subtitle, Function1 _icon, String _hint, int i, int i2, int i3) {
        this.title = _title;
        this.subtitle = _subtitle;
        this.icon = _icon;
        this.hint = _hint;
        this.horizontalPadding = i;
        this.topPadding = i2;
        this.bottomPadding = i3;
    }

    @Override
    public Object invoke(Object value, Object changed) {
        Composer composer;
        composer = (Composer) value;
        ((Number) changed).intValue();
        // Changed flags are ignored, so formField runs every time. The composer sits between
        // horizontalPadding and topPadding in this call.
        EntryFormComponentsKt.formField(this.title, this.subtitle, this.icon, this.hint, this.horizontalPadding, composer, this.topPadding, this.bottomPadding);
        return Unit.INSTANCE;
    }
}
