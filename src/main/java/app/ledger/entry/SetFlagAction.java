/*
 * Each instance holds one MutableState and a fixed stateIndex. Invoking it only writes TRUE or
 * FALSE into that state, which makes composables reading the state recompose.
 */
package app.ledger.entry;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

// One class for several callbacks; the index picks whether the flag is set or cleared
public final class SetFlagAction implements Function0 {
    public final MutableState flagState;
    public final int stateIndex;

    @Override
    public Object invoke() {
        // Indexes 2, 5 and 6 set TRUE; 0, 1, 3, 4, 7 and any other value, negatives included, set
        // FALSE. For example, stateIndex 5 sets the flag, and stateIndex 9 clears it through the
        // default branch.
        switch (this.stateIndex) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }

    public SetFlagAction(MutableState flagState, int stateIndex) {
        this.stateIndex = stateIndex;
        this.flagState = flagState;
    }
}
