package app.crypto.lms;

/**
 * HssPublicKey passes true and LmsPublicKey false; the flag goes straight to M4.a_2.
 */
public abstract class LmsKey extends M4.a_2 implements J5.c_2 {
   public LmsKey(boolean isPrivate) {
      super(isPrivate);
   }
}
