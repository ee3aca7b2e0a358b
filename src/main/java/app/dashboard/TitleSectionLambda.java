package app.dashboard;

import N.e1_2;

public final class TitleSectionLambda implements H3.e_2 {
    public final String title;
    public final H3.c_2 content;

    public TitleSectionLambda(String title, H3.c_2 content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((R.m_2) composer, ((Number) changed).intValue());
        return s3.z_2.a;
    }

    public final void invoke(R.m_2 composer, int changed) {
        if ((changed & 3) == 2) {
            R.q_2 impl = (R.q_2) composer;
            if (impl.x()) {
                impl.L();
                return;
            }
        }
        // The button is only shown for a non-blank title.
        if (!Q3.t_2.r0(title)) {
            R.q_2 impl = (R.q_2) composer;
            // Q with this fixed key and p(false) below surround the remembered callback; keep them
            // paired and leave the key unchanged.
            impl.Q(147623553);
            H3.c_2 content = this.content;
            boolean changedContent = impl.f(content);
            // A new L2.a_2 is built only when impl.f(content) is true or the stored value is
            // R.l_2.a; otherwise the stored one is reused.
            Object rememberedValue = impl.G();
            if (changedContent || rememberedValue == R.l_2.a) {
                rememberedValue = new L2.a_2(1, content);
                impl.a0(rememberedValue);
            }
            H3.a_2 onClick = (H3.a_2) rememberedValue;
            impl.p(false);
            e1_2.f(onClick, null, false, null, TextButtonContentLambda.INSTANCE, impl, 196608);
        }
    }
}
