package app.sources;

import H3.e_2;
import N.S2_2;
import R.a0_2;
import R.m_2;
import R.q_2;

public final class SourcesScaffold implements e_2 {

    public final H3.a_2 onSourceClick;
    public final a0_2 sourceState;

    /**
     * Holds the click action and state only to pass them to SourceListContent.
     */
    public SourcesScaffold(H3.a_2 onSourceClick, a0_2 sourceState) {
        this.onSourceClick = onSourceClick;
        this.sourceState = sourceState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        if ((i & 3) != 2 || !((q_2) composer).x()) {
            // The list content is wrapped per composer with a fixed int, so the same state and
            // action reach the button.
            S2_2.a(null, null, 0L, 0L, 0.0F, 8, null, Z.f_2.b(-1535278899, new SourceListContent(onSourceClick, sourceState), composer), composer, 12779520, 95);
        } else {
            ((q_2) composer).L();
        }
    }
}
