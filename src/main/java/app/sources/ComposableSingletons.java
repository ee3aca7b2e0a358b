package app.sources;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each wrapper is created once at class load and pairs a fixed int with one singleton.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;

    static {
        // IconLambda reads lambda1 from this class each time it draws; renaming or removing
        // lambda1 breaks lambda2.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1706166227, false, SourcesConfigLambda.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(636425073, false, IconLambda.INSTANCE);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(357286966, false, IntroCardContent.INSTANCE);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(1086473960, false, HeaderItemContent.INSTANCE);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-25241967, false, SmsSourceItemContent.INSTANCE);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(420295344, false, NotificationsSourceItemContent.INSTANCE);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(196800669, false, LineWarningCardContent.INSTANCE);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(865832655, false, HelpItemContent.INSTANCE);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(1311369966, false, SpacerItemContent.INSTANCE);
    }
}
