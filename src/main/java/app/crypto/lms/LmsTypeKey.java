/*
 * Wraps an int so that two instances with the same value are equal and hash to that value; for
 * example, new LmsTypeKey(7).hashCode() is 7.
 */
package app.crypto.lms;

public final class LmsTypeKey {
   public final int value;

   public LmsTypeKey(int value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other instanceof LmsTypeKey && ((LmsTypeKey)other).value == this.value) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      return this.value;
   }
}
