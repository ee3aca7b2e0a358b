/*
 * Builds four composable lambdas in a static initializer, so they are created once, when the class
 * is first used, and then shared by every caller. Three wrap the stateless singletons
 * ManualInputContent, BackButtonContent and SavedConfirmationContent. The fourth adapts
 * ConfirmButtonKt.ConfirmButton into a RowScope content lambda. Each gets its own integer key, and
 * tracked is set to false for all of them.
 */
package app.ledger.entry;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Composable lambdas without captured state, created once and shared
public abstract class ComposableSingletons {
    public static final ComposableLambda backLambda;
    public static final ComposableLambda confirmLambda;
    public static final ComposableLambda manualInputLambda;
    public static final ComposableLambda savedLambda;

    static {
        manualInputLambda = ComposableLambdaKt.composableLambdaInstance(1235732981, false, ManualInputContent.INSTANCE);
        backLambda = ComposableLambdaKt.composableLambdaInstance(-1863059274, false, BackButtonContent.INSTANCE);
        Function3<RowScope, Composer, Integer, Unit> confirmButton = (scope, composer, changed) -> {
            // changed & 14 keeps only bits 1 to 3 of the incoming flags; for example, 23 (binary
            // 10111) becomes 6 (binary 110).
            ConfirmButtonKt.ConfirmButton(scope, composer, changed & 14);
            return Unit.INSTANCE;
        };
        // confirmLambda is the content DismissibleContent places in its text button.
        confirmLambda = ComposableLambdaKt.composableLambdaInstance(1054086908, false, confirmButton);
        savedLambda = ComposableLambdaKt.composableLambdaInstance(-1436902845, false, SavedConfirmationContent.INSTANCE);
    }
}
