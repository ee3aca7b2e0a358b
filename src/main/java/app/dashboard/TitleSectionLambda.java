package app.dashboard;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TitleSectionLambda implements Function2 {
    public final String title;
    public final Function1 content;

    public TitleSectionLambda(String title, Function1 content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2) {
            Composer impl = (Composer) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        // The button is only shown for a non-blank title.
        if (!StringsKt.isBlank(title)) {
            Composer impl = (Composer) composer;
            // startReplaceGroup with this fixed key and endReplaceGroup below surround the
            // remembered callback; keep them paired and leave the key unchanged.
            impl.startReplaceGroup(147623553);
            Function1 content = this.content;
            boolean changedContent = impl.changed(content);
            // A new clear callback is built only when impl.changed(content) is true or the stored
            // value is Composer.Empty; otherwise the stored one is reused.
            Object rememberedValue = impl.rememberedValue();
            if (changedContent || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> {
                    content.invoke("");
                    return Unit.INSTANCE;
                };
                impl.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            impl.endReplaceGroup();
            IconButtonKt.IconButton(onClick, null, false, null, null, TextButtonContentLambda.INSTANCE, impl, 196608, 30);
        }
    }
}
