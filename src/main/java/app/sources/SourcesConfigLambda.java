package app.sources;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SourcesConfigLambda implements Function2 {
    /**
     * Stateless singleton; ComposableSingletons wraps this INSTANCE in topBarTitle.
     */
    public static final SourcesConfigLambda INSTANCE = new SourcesConfigLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The label is drawn unless (changed & 3) equals 2 and the composer is skipping, in which case
        // it skips to the group end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            JavaComposables.text("Configurer mes sources", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
