/*
 * Sorts provider balances from highest to lowest for the summary header.
 */
package app.dashboard;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders by balance, highest first.
public final class BalanceDescendingComparator implements Comparator {
    /**
     * Example: balances 100 and 300 compare as 300 against 100, so 300 sorts first.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        // The arguments are swapped, o2 first, to give the descending order; both must be
        // ProviderBalance or the cast throws.
        return ComparisonsKt.compareValues(((ProviderBalance) o2).getBalanceCents(), ((ProviderBalance) o1).getBalanceCents());
    }
}
