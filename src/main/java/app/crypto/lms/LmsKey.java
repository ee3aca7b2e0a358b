package app.crypto.lms;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Encodable;

/**
 * HssPublicKey passes true and LmsPublicKey false; the flag goes straight to AsymmetricKeyParameter.
 */
public abstract class LmsKey extends AsymmetricKeyParameter implements Encodable {
   public LmsKey(boolean isPrivate) {
      super(isPrivate);
   }
}
