package app.sources;

import H3.e_2;
import N.e1_2;
import R.a0_2;
import R.m_2;
import R.q_2;

public final class SourceListContent implements e_2 {

    public final H3.a_2 onSourceClick;
    public final a0_2 sourceState;

    /**
     * Both values are captured as given and passed on unchanged on every draw.
     */
    public SourceListContent(H3.a_2 onSourceClick, a0_2 sourceState) {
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
            // Modifier built from the base c_2.a with 24 and then 52 applied.
            d0.q_2 modifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.a, 24), 52);
            // sourceState is handed to the button content, and onSourceClick below is the button's
            // action.
            Z.a_2 content = Z.f_2.b(-966908195, new ContinueButtonContent(sourceState), composer);
            e1_2.b(onSourceClick, modifier, false, null, null, null, null, null, content, composer, 805306416, 508);
        } else {
            ((q_2) composer).L();
        }
    }
}
