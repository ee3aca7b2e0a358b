package o5;

import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusKeyParameters;
import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusParameters;

public final class SPHINCSPlusPrivateKeyParameters extends SPHINCSPlusKeyParameters {

    public SPHINCSPlusPrivateKeyParameters(SPHINCSPlusParameters domainParameters, byte[] encoded) {
        super(true, domainParameters);
    }

    public SPHINCSPlusPrivateKeyParameters(SPHINCSPlusParameters domainParameters, byte[] skSeed, byte[] skPrf, byte[] pkSeed, byte[] pkRoot) {
        super(true, domainParameters);
    }
}
