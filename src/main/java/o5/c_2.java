package o5;

import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusKeyParameters;
import org.bouncycastle.pqc.legacy.sphincsplus.SPHINCSPlusParameters;

public final class c_2 extends SPHINCSPlusKeyParameters {

    public c_2(SPHINCSPlusParameters domainParameters, byte[] encoded) {
        super(false, domainParameters);
    }
}
