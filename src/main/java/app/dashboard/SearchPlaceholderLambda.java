package app.dashboard;

import N.a3_2;

public final class SearchPlaceholderLambda implements H3.e_2 {
    public static final SearchPlaceholderLambda INSTANCE = new SearchPlaceholderLambda();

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
        // The text ends in one ellipsis character, not three dots; 13 goes through O5.i_2.y, and
        // the trailing 3078 and 131062 differ from the title call's 6 and 131070.
        a3_2.b(
                "Rechercher un libellé…",
                null,
                0L,
                O5.i_2.y(13),
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3078,
                131062
        );
    }
}
