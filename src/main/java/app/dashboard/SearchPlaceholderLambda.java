/*
 * Composable lambda, shared as one stateless INSTANCE, that draws a fixed prompt text at 13 sp.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import app.ui.JavaComposables;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchPlaceholderLambda implements Function2 {
    /**
     * Has no fields, so one instance serves every caller.
     */
    public static final SearchPlaceholderLambda INSTANCE = new SearchPlaceholderLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be a Number; intValue unwraps it for the typed overload, which returns
        // nothing, so Unit is returned here.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Low two bits equal to 2, for example changed 6, together with a skipping composer keep
        // the last drawn text and skip the call.
        if ((changed & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The text ends in one ellipsis character, not three dots; 13 goes through TextUnitKt.getSp,
        // and the trailing 3078 and 131062 differ from the title call's 6 and 131070.
        JavaComposables.text(
                "Rechercher un libellé…",
                null,
                0L,
                TextUnitKt.getSp(13),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3078,
                0,
                131062
        );
    }
}
