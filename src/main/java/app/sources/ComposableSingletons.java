package app.sources;

/**
 * Each wrapper is created once at class load and pairs a fixed int with one singleton.
 */
public abstract class ComposableSingletons {
    public static final Z.a_2 lambda1;
    public static final Z.a_2 lambda2;
    public static final Z.a_2 lambda3;
    public static final Z.a_2 lambda4;
    public static final Z.a_2 lambda5;
    public static final Z.a_2 lambda6;
    public static final Z.a_2 lambda7;
    public static final Z.a_2 lambda8;
    public static final Z.a_2 lambda9;

    static {
        // IconLambda reads lambda1 from this class each time it draws; renaming or removing
        // lambda1 breaks lambda2.
        lambda1 = new Z.a_2(false, -1706166227, SourcesConfigLambda.INSTANCE);
        lambda2 = new Z.a_2(false, 636425073, IconLambda.INSTANCE);
        lambda3 = new Z.a_2(false, 357286966, IntroCardContent.INSTANCE);
        lambda4 = new Z.a_2(false, 1086473960, HeaderItemContent.INSTANCE);
        lambda5 = new Z.a_2(false, -25241967, SmsSourceItemContent.INSTANCE);
        lambda6 = new Z.a_2(false, 420295344, NotificationsSourceItemContent.INSTANCE);
        lambda7 = new Z.a_2(false, 196800669, LineWarningCardContent.INSTANCE);
        lambda8 = new Z.a_2(false, 865832655, HelpItemContent.INSTANCE);
        lambda9 = new Z.a_2(false, 1311369966, SpacerItemContent.INSTANCE);
    }
}
