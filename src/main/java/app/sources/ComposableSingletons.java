/*
 * Holds one process-wide ComposableLambda for each static piece of the sources screen. Each is
 * created once in the static initializer around a stateless singleton body. Screen code reads
 * these fields instead of building new lambdas on every composition. The topBar wrapper draws the
 * topBarTitle wrapper.
 */
package app.sources;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * All fields are public static final and assigned once in the static block, so every read
     * after class initialization sees the same wrapper object.
     */
    public static final ComposableLambda topBarTitle;
    public static final ComposableLambda topBar;
    public static final ComposableLambda introCard;
    public static final ComposableLambda headerItem;
    public static final ComposableLambda smsSectionHeader;
    public static final ComposableLambda notificationsSectionHeader;
    public static final ComposableLambda lineWarningCard;
    public static final ComposableLambda helpItem;
    public static final ComposableLambda spacerItem;

    static {
        // IconLambda reads topBarTitle from this class each time it draws; renaming or removing
        // topBarTitle breaks topBar.
        topBarTitle = ComposableLambdaKt.composableLambdaInstance(-1706166227, false, SourcesConfigLambda.INSTANCE);
        topBar = ComposableLambdaKt.composableLambdaInstance(636425073, false, IconLambda.INSTANCE);
        // Each wrapper pairs its own fixed int key with a singleton INSTANCE and passes false,
        // because none of these bodies captures any per-call state.
        introCard = ComposableLambdaKt.composableLambdaInstance(357286966, false, IntroCardContent.INSTANCE);
        headerItem = ComposableLambdaKt.composableLambdaInstance(1086473960, false, HeaderItemContent.INSTANCE);
        smsSectionHeader = ComposableLambdaKt.composableLambdaInstance(-25241967, false, SmsSourceItemContent.INSTANCE);
        notificationsSectionHeader = ComposableLambdaKt.composableLambdaInstance(420295344, false, NotificationsSourceItemContent.INSTANCE);
        lineWarningCard = ComposableLambdaKt.composableLambdaInstance(196800669, false, LineWarningCardContent.INSTANCE);
        helpItem = ComposableLambdaKt.composableLambdaInstance(865832655, false, HelpItemContent.INSTANCE);
        // Last assignment: spacerItem is ready only once the whole static block has finished, like
        // every other field.
        spacerItem = ComposableLambdaKt.composableLambdaInstance(1311369966, false, SpacerItemContent.INSTANCE);
    }
}
