/*
 * Wraps a Bouncy Castle LMSPublicKeyParameters together with an int type and serialises the pair
 * as a four-byte big-endian type followed by the key's own encoding. parse reverses that layout,
 * and equals and hashCode combine the type with the wrapped key's equality.
 */
package app.crypto.lms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.pqc.crypto.lms.LMSPublicKeyParameters;
import org.bouncycastle.util.io.Streams;

public final class LmsPublicKey extends LmsKey {
   /**
    * Written first by getEncoded and read first by parse; equals compares it separately from the
    * wrapped key.
    */
   public final int type;
   public final LMSPublicKeyParameters publicKey;

   /**
    * The null check runs before any field is set, so a built instance always has a non-null
    * publicKey, which equals and hashCode rely on.
    */
   public LmsPublicKey(int type, LMSPublicKeyParameters publicKey) {
      super(false);
      if (publicKey == null) {
         throw new NullPointerException("lmsPublicKey");
      } else {
         this.type = type;
         this.publicKey = publicKey;
      }
   }

   /**
    * Accepts a byte array, a DataInputStream or an InputStream. The stream layout is a type int, then an
    * LMSPublicKeyParameters read from the same stream.
    */
   public static LmsPublicKey parse(Object source) throws IOException {
      if (source instanceof LmsPublicKey) {
         return (LmsPublicKey)source;
      } else if (source instanceof DataInputStream) {
         int type = ((DataInputStream)source).readInt();
         LMSPublicKeyParameters treeKey = LMSPublicKeyParameters.getInstance(source);
         return new LmsPublicKey(type, treeKey);
      } else if (source instanceof byte[]) {
         DataInputStream stream = null;

         LmsPublicKey key;
         try {
            stream = new DataInputStream(new ByteArrayInputStream((byte[])source));
            key = parse(stream);
         } finally {
            if (stream != null) {
               stream.close();
            }

         }

         return key;
      } else if (source instanceof InputStream) {
         // Buffers the whole stream, then re-enters through the byte[] branch.
         return parse(Streams.readAll((InputStream)source));
      } else {
         throw new IllegalArgumentException("cannot parse " + source);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && LmsPublicKey.class == other.getClass()) {
         LmsPublicKey key = (LmsPublicKey)other;
         if (this.type != key.type) {
            return false;
         } else {
            return this.publicKey.equals(key.publicKey);
         }
      } else {
         return false;
      }
   }

   @Override
   public final byte[] getEncoded() throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int type = this.type;
      // Writes type big-endian, high byte first, to match DataInputStream.readInt in parse; for
      // example, type 5 becomes 00 00 00 05.
      out.write((byte)(type >>> 24));
      out.write((byte)(type >>> 16));
      out.write((byte)(type >>> 8));
      out.write((byte)type);
      // An IOException here propagates from getEncoded, because this call sits outside the try.
      byte[] encodedKey = this.publicKey.getEncoded();

      try {
         out.write(encodedKey);
         return out.toByteArray();
      } catch (Exception e) {
         throw new RuntimeException(e.getMessage(), e);
      }
   }

   @Override
   public final int hashCode() {
      return this.type * 31 + this.publicKey.hashCode();
   }
}
