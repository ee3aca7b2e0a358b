package app.ledger.entry;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;

/**
 * Captures the arguments for one formDropdown call so they can be passed on as content.
 */
public final class TitledListContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final int count;
    public final Function1 onClick;
    public final List items;

    @Override
    public Object invoke(Object value, Object changed) {
        Composer composer;
        composer = (Composer) value;
        ((Number) changed).intValue();
        // The changed flags are unboxed and dropped, so this never skips and calls formDropdown on
        // every invocation. Composer goes before count here.
        EntryFormComponentsKt.FormDropdown(this.title, this.items, this.subtitle, this.hint, this.onClick, composer, this.count);
        return Unit.INSTANCE;
    }

    public TitledListContent(String _title, List _items, String _subtitle, String _hint, Function1 _onClick, int i) {
        this.title = _title;
        this.items = _items;
        this.subtitle = _subtitle;
        this.hint = _hint;
        this.onClick = _onClick;
        this.count = i;
    }
}
