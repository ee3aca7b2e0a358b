package app.dashboard;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TitleSectionLambda implements Function2 {
    public final String query;
    public final Function1 onQueryChange;

    public TitleSectionLambda(String query, Function1 onQueryChange) {
        this.query = query;
        this.onQueryChange = onQueryChange;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The button is only shown for a non-blank query.
        if (!StringsKt.isBlank(query)) {
            // startReplaceGroup with this fixed key and endReplaceGroup below surround the
            // remembered callback; keep them paired and leave the key unchanged.
            composer.startReplaceGroup(147623553);
            Function1 onQueryChange = this.onQueryChange;
            boolean changedOnQueryChange = composer.changed(onQueryChange);
            // A new clear callback is built only when composer.changed(onQueryChange) is true or the stored
            // value is Composer.Empty; otherwise the stored one is reused.
            Object rememberedValue = composer.rememberedValue();
            if (changedOnQueryChange || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> {
                    onQueryChange.invoke("");
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(onClick, null, false, null, null, ClearIconLambda.INSTANCE, composer, 196608, 30);
        }
    }
}
