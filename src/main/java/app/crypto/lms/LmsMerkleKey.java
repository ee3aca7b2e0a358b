/*
 * Holds an LMS tree key as a parameter set, an identifier and a root, and converts it to and from
 * bytes. parse reads the layout that getEncoded writes: a four-byte big-endian type id looked up
 * in LmsParameterSet.PARAMETER_SETS, then digestLength identifier bytes, then chainCount *
 * digestLength root bytes. equals and hashCode cover all three parts, so keys parsed from the same
 * bytes compare equal.
 */
package app.crypto.lms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bouncycastle.util.Encodable;
import org.bouncycastle.util.io.Streams;

public final class LmsMerkleKey implements Encodable {
   /**
    * Compared with LmsParameterSet.equals, which that class does not override, so this is
    * identity; parse takes sets from the shared table, so keys with the same type id share one
    * instance.
    */
   public final LmsParameterSet params;
   public final byte[] identifier;
   public final byte[] root;

   public LmsMerkleKey(LmsParameterSet params, byte[] identifier, byte[] root) {
      this.params = params;
      this.identifier = identifier;
      this.root = root;
   }

   public static LmsMerkleKey parse(Object source) throws IOException {
      if (source instanceof LmsMerkleKey) {
         return (LmsMerkleKey)source;
      } else {
         // DataInputStream is tested before the general InputStream branch because it is also an
         // InputStream; the byte[] and InputStream branches both end up here.
         if (source instanceof DataInputStream) {
            DataInputStream input = (DataInputStream)source;
            // The boxed int matches the Integer keys that LmsParameterSet put; an id not in the
            // table gives null, and the next line then throws NullPointerException.
            LmsParameterSet params = (LmsParameterSet)LmsParameterSet.PARAMETER_SETS.get(input.readInt());
            byte[] identifier = new byte[params.digestLength];
            input.readFully(identifier);
            // For id 5 this is 200 * 24 = 4800 bytes; readFully throws EOFException if the stream
            // ends sooner.
            byte[] root = new byte[params.chainCount * params.digestLength];
            input.readFully(root);
            return new LmsMerkleKey(params, identifier, root);
         } else if (source instanceof byte[]) {
            DataInputStream stream = null;

            LmsMerkleKey key;
            try {
               // The recursive call takes the DataInputStream branch, and the finally closes the
               // wrapper even when reading throws.
               stream = new DataInputStream(new ByteArrayInputStream((byte[])source));
               key = parse(stream);
            } finally {
               if (stream != null) {
                  stream.close();
               }

            }

            return key;
         } else if (source instanceof InputStream) {
            // Reads the whole stream into memory and parses it as a byte array.
            return parse(Streams.readAll((InputStream)source));
         } else {
            throw new IllegalArgumentException("cannot parse " + source);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && LmsMerkleKey.class == other.getClass()) {
         LmsMerkleKey key = (LmsMerkleKey)other;
         LmsParameterSet ownParams = this.params;
         LmsParameterSet otherParams = key.params;
         if (ownParams != null) {
            if (!ownParams.equals(otherParams)) {
               return false;
            }
         } else if (otherParams != null) {
            return false;
         }

         if (!Arrays.equals(this.identifier, key.identifier)) {
            return false;
         } else {
            return Arrays.equals(this.root, key.root);
         }
      } else {
         return false;
      }
   }

   @Override
   public final byte[] getEncoded() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      LmsParameterSet params = this.params;
      // Three zero bytes and then the low byte of typeId form the four-byte int that parse reads;
      // for ids 1 to 16 this equals the full big-endian value.
      out.write(0);
      out.write((byte)0);
      out.write((byte)0);
      out.write((byte)params.typeId);
      byte[] bytes = this.identifier;

      try {
         out.write(bytes);
      } catch (Exception e) {
         throw new RuntimeException(e.getMessage(), e);
      }

      bytes = this.root;

      try {
         out.write(bytes);
         return out.toByteArray();
      } catch (Exception e) {
         throw new RuntimeException(e.getMessage(), e);
      }
   }

   @Override
   public final int hashCode() {
      LmsParameterSet params = this.params;
      int paramsHash;
      if (params != null) {
         paramsHash = params.hashCode();
      } else {
         paramsHash = 0;
      }

      return (paramsHash * 31 + Arrays.hashCode(this.identifier)) * 31 + Arrays.hashCode(this.root);
   }
}
