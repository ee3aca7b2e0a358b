package o5;

import J5.d_2;

public final class b_2 extends X4.a_2 {

    public final K5.b_2 e;
    public final K5.b_2 f;

    public b_2(a_2 domainParameters, byte[] encoded) {
        super(domainParameters, true);
        // length is the size of one part; with 32 the encoding must be 128 bytes.
        int length = domainParameters.c.c();

        // The encoding holds four parts of equal length
        if (encoded.length != length * 4) {
            throw new IllegalArgumentException("private key encoding does not match parameters");
        }

        // Offsets split the array into four slices: with length 32, a, b and c are 32, 64 and 96.
        int a = length;
        int b = a + length;
        int c = b + length;

        e = new K5.b_2(d_2.f(encoded, 0, a), d_2.f(encoded, a, b));
        f = new K5.b_2(d_2.f(encoded, b, c), d_2.f(encoded, c, length * 4));
    }

    public b_2(a_2 domainParameters, byte[] a, byte[] b, byte[] c, byte[] d) {
        super(domainParameters, true);

        e = new K5.b_2(a, b);
        f = new K5.b_2(c, d);
    }

    public final byte[] getEncoded() {
        // Parts are listed in the same order the encoding constructor reads them.
        return d_2.e(new byte[][]{e.a, e.b, f.a, f.b});
    }
}
