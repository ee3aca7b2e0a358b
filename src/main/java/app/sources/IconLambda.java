package app.sources;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    /**
     * Stateless singleton wrapped by ComposableSingletons.topBar.
     */
    public static final IconLambda INSTANCE = new IconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Draws topBarTitle, the wrapped "Configurer mes sources" label, so the text lives in one
            // place.
            JavaComposables.topAppBar((Function2) ComposableSingletons.topBarTitle, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
