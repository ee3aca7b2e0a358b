package o5;

import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusKeyParameters;
import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusParameters;

public final class SPHINCSPlusPublicKeyParameters extends SPHINCSPlusKeyParameters {

    public SPHINCSPlusPublicKeyParameters(SPHINCSPlusParameters domainParameters, byte[] encoded) {
        super(false, domainParameters);
    }
}
