package app.ledger.entry;

import lambdas.ComposableLambda;

// Composable lambdas without captured state, created once and shared
public abstract class ComposableSingletons {
    public static final ComposableLambda backLambda;
    public static final ComposableLambda dialogLambda;
    public static final ComposableLambda manualInputLambda;
    public static final ComposableLambda savedLambda;

    static {
        // Each content object is a stateless singleton, so wrapping it once at class load is
        // enough. Each wrapper gets its own fixed int, and those ints are all distinct.
        ManualInputContent manualInputContent = ManualInputContent.INSTANCE;
        manualInputLambda = new ComposableLambda(false, 1235732981, manualInputContent);
        BackButtonContent backButtonContent = BackButtonContent.INSTANCE;
        backLambda = new ComposableLambda(false, -1863059274, backButtonContent);
        ConfirmButton confirmButton = ConfirmButton.instance;
        // dialogLambda is the content DismissibleContent places in its text button.
        dialogLambda = new ComposableLambda(false, 1054086908, confirmButton);
        SavedConfirmationContent savedConfirmationContent = SavedConfirmationContent.INSTANCE;
        savedLambda = new ComposableLambda(false, -1436902845, savedConfirmationContent);
    }
}
