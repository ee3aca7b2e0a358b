package o5;

import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusKeyParameters;
import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusParameters;

public final class b_2 extends SPHINCSPlusKeyParameters {

    public b_2(SPHINCSPlusParameters domainParameters, byte[] encoded) {
        super(true, domainParameters);
    }

    public b_2(SPHINCSPlusParameters domainParameters, byte[] skSeed, byte[] skPrf, byte[] pkSeed, byte[] pkRoot) {
        super(true, domainParameters);
    }
}
