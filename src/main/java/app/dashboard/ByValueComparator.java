package app.dashboard;

import java.util.Comparator;

// Orders by balance, highest first.
public final class ByValueComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // The arguments are swapped, o2 first, to give the descending order; both must be
        // ProviderBalance or the cast throws.
        return O3.B_2.r(((ProviderBalance) o2).balanceCents, ((ProviderBalance) o1).balanceCents);
    }
}
