package app.dashboard;

import N.F2_2;
import N.e1_2;

/**
 * Composable body that only hands navHostState to e1_2.j; the held state is fixed when the
 * instance is built.
 */
public final class NavHostContentLambda implements H3.e_2 {
    public final F2_2 navHostState;

    public NavHostContentLambda(F2_2 navHostState) {
        this.navHostState = navHostState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((R.m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(R.m_2 composer, int changed) {
        // Nothing changed: skip recomposition of this group.
        if ((changed & 3) == 2) {
            // This cast requires an R.q_2 composer; any other type throws ClassCastException.
            R.q_2 impl = (R.q_2) composer;
            if (impl.x()) {
                impl.L();
                return;
            }
        }
        e1_2.j(navHostState, null, null, composer, 6);
    }
}
