package app.crypto.lms;

import D4.r_2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Encoded as: version int 0, level count, index, maxIndex, one flag byte, one LmsLevelKey per
 * level, then one fewer LmsLevelSignature.
 */
public final class HssPublicKey extends LmsKey {
   public long index;
   public final int levels;
   public final List publicKeys;
   public final List signatures;
   public final long maxIndex;
   public final boolean flag;

   public HssPublicKey(int levels, ArrayList publicKeys, ArrayList signatures, long index, long maxIndex, boolean flag) {
      super(true);
      this.index = 0L;
      this.levels = levels;
      // The wrappers are views, not copies, so later edits to the passed ArrayLists show through.
      this.publicKeys = Collections.unmodifiableList(publicKeys);
      this.signatures = Collections.unmodifiableList(signatures);
      this.index = index;
      this.maxIndex = maxIndex;
      this.flag = flag;
   }

   /**
    * Accepts an instance (returned as is), a DataInputStream, a byte[] or an InputStream. Anything
    * else, null included, throws IllegalArgumentException.
    */
   public static HssPublicKey parse(Object source) throws IOException {
      if (source instanceof HssPublicKey) {
         return (HssPublicKey)source;
      } else if (source instanceof DataInputStream) {
         DataInputStream input = (DataInputStream)source;
         // Only version 0 is read; any other leading int throws IllegalStateException.
         if (input.readInt() == 0) {
            int levelCount = input.readInt();
            long index = input.readLong();
            long maxIndex = input.readLong();
            boolean flag = input.readBoolean();
            ArrayList keys = new ArrayList();
            ArrayList sigs = new ArrayList();

            int level;
            for(level = 0; level < levelCount; ++level) {
               // Every part reads from the same stream, so field order must match getEncoded.
               keys.add(LmsLevelKey.parse(source));
            }

            // There are levelCount - 1 signatures. A level count of 0 or below reads no keys and
            // no signatures.
            for(level = 0; level < levelCount - 1; ++level) {
               sigs.add(LmsLevelSignature.parse(source));
            }

            return new HssPublicKey(levelCount, keys, sigs, index, maxIndex, flag);
         } else {
            throw new IllegalStateException("unknown version for hss private key");
         }
      } else if (source instanceof byte[]) {
         DataInputStream stream = null;

         HssPublicKey key;
         try {
            stream = new DataInputStream(new ByteArrayInputStream((byte[])source));
            key = parse(stream);
         } finally {
            if (stream != null) {
               // Closed even when parsing throws.
               stream.close();
            }

         }

         return key;
      } else if (source instanceof InputStream) {
         return parse(J3.a_2.S((InputStream)source));
      } else {
         throw new IllegalArgumentException("cannot parse " + source);
      }
   }

   @Override
   public final Object clone() {
      try {
         // Deep copy by a round trip through getEncoded and parse; any failure is rethrown
         // unchecked.
         HssPublicKey copy = parse(this.getEncoded());
         return copy;
      } catch (Exception e) {
         throw new RuntimeException(e.getMessage(), e);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && HssPublicKey.class == other.getClass()) {
         HssPublicKey key = (HssPublicKey)other;
         if (this.levels != key.levels) {
            return false;
         } else if (this.flag != key.flag) {
            return false;
         } else if (this.maxIndex != key.maxIndex) {
            return false;
         } else if (this.index != key.index) {
            return false;
         } else if (!this.publicKeys.equals(key.publicKeys)) {
            return false;
         } else {
            return this.signatures.equals(key.signatures);
         }
      } else {
         return false;
      }
   }

   @Override
   public final synchronized byte[] getEncoded() {
      r_2 composer = new r_2();
      composer.h(0);
      composer.h(this.levels);
      long value = this.index;
      // High half first, then low half, the order readLong expects in parse.
      composer.h((int)(value >>> 32));
      composer.h((int)value);
      value = this.maxIndex;
      composer.h((int)(value >>> 32));
      composer.h((int)value);
      int flagValue;
      if (this.flag) {
         flagValue = 1;
      } else {
         flagValue = 0;
      }

      // One byte, 1 or 0; readBoolean in parse treats any nonzero byte as true.
      composer.a.write(flagValue);
      Iterator keyIterator = this.publicKeys.iterator();

      while(keyIterator.hasNext()) {
         LmsLevelKey key = (LmsLevelKey)keyIterator.next();
         composer.a(key);
      }

      Iterator signatureIterator = this.signatures.iterator();

      while(signatureIterator.hasNext()) {
         LmsLevelSignature signature = (LmsLevelSignature)signatureIterator.next();
         composer.a(signature);
      }

      return composer.a.toByteArray();
   }

   @Override
   public final int hashCode() {
      int flagValue;
      if (this.flag) {
         flagValue = 1;
      } else {
         flagValue = 0;
      }

      // Mixes exactly the fields equals compares, so equal keys hash alike.
      int levelHash = (this.levels * 31 + flagValue) * 31;
      int keysHash = (this.publicKeys.hashCode() + levelHash) * 31;
      int signaturesHash = (this.signatures.hashCode() + keysHash) * 31;
      long maxIndex = this.maxIndex;
      long index = this.index;
      return (signaturesHash + (int)(maxIndex ^ maxIndex >>> 32)) * 31 + (int)(index ^ index >>> 32);
   }
}
