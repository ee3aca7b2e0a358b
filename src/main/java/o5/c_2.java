package o5;

import J5.d_2;

public final class c_2 extends X4.a_2 {

    public final K5.b_2 e;

    public c_2(a_2 domainParameters, byte[] encoded) {
        super(domainParameters, false);
        // With length 32 the encoding must be exactly 64 bytes.
        int length = domainParameters.c.c();

        if (encoded.length != length * 2) {
            throw new IllegalArgumentException("public key encoding does not match parameters");
        }

        // The first half and the second half each become one side of e.
        e = new K5.b_2(d_2.f(encoded, 0, length), d_2.f(encoded, length, length * 2));
    }
}
