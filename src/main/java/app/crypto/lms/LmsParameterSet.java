/*
 * Defines the sixteen LMS parameter sets as immutable rows and registers each in PARAMETER_SETS
 * under its typeId when the class initialises. LmsMerkleKey.parse looks up a set by the type id it
 * reads, then sizes its identifier from digestLength and its root from chainCount * digestLength.
 * digest names the hash by its ASN.1 object identifier.
 */
package app.crypto.lms;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

public final class LmsParameterSet {
   public final int typeId;
   /**
    * Bytes per hash output, 32 or 24 in the table; LmsMerkleKey reads this many identifier bytes.
    */
   public final int digestLength;
   public final int winternitzW;
   /**
    * Number of digest-sized chunks in a root, so root length is chainCount * digestLength.
    */
   public final int chainCount;
   public final ASN1ObjectIdentifier digest;
   /**
    * Keys are autoboxed Integer typeIds, so a lookup must use an Integer, not an LmsTypeKey, to
    * find a row. The static block below fills it once, when the class is initialised.
    */
   public static final ParameterMap PARAMETER_SETS = new ParameterMap();

   static {
      // Ids 1–8 use id_sha256 and ids 9–16 use id_shake256_len, with matching rows otherwise. At each
      // digest length, chainCount falls as winternitzW doubles: 265, 133, 67, 34 at 32, and 200,
      // 101, 51, 26 at 24. LmsMerkleKey reads chainCount * digestLength root bytes, e.g. 32 * 265
      // = 8480 for id 1.
      LmsParameterSet set1 = new LmsParameterSet(1, 32, 1, 265, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set2 = new LmsParameterSet(2, 32, 2, 133, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set3 = new LmsParameterSet(3, 32, 4, 67, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set4 = new LmsParameterSet(4, 32, 8, 34, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set5 = new LmsParameterSet(5, 24, 1, 200, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set6 = new LmsParameterSet(6, 24, 2, 101, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set7 = new LmsParameterSet(7, 24, 4, 51, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set8 = new LmsParameterSet(8, 24, 8, 26, NISTObjectIdentifiers.id_sha256);
      LmsParameterSet set9 = new LmsParameterSet(9, 32, 1, 265, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set10 = new LmsParameterSet(10, 32, 2, 133, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set11 = new LmsParameterSet(11, 32, 4, 67, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set12 = new LmsParameterSet(12, 32, 8, 34, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set13 = new LmsParameterSet(13, 24, 1, 200, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set14 = new LmsParameterSet(14, 24, 2, 101, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set15 = new LmsParameterSet(15, 24, 4, 51, NISTObjectIdentifiers.id_shake256_len);
      LmsParameterSet set16 = new LmsParameterSet(16, 24, 8, 26, NISTObjectIdentifiers.id_shake256_len);
      // put replaces the value for a duplicate key, so a repeated typeId would keep only the later
      // row; every id here is distinct.
      PARAMETER_SETS.put(set1.typeId, set1);
      PARAMETER_SETS.put(set2.typeId, set2);
      PARAMETER_SETS.put(set3.typeId, set3);
      PARAMETER_SETS.put(set4.typeId, set4);
      PARAMETER_SETS.put(set5.typeId, set5);
      PARAMETER_SETS.put(set6.typeId, set6);
      PARAMETER_SETS.put(set7.typeId, set7);
      PARAMETER_SETS.put(set8.typeId, set8);
      PARAMETER_SETS.put(set9.typeId, set9);
      PARAMETER_SETS.put(set10.typeId, set10);
      PARAMETER_SETS.put(set11.typeId, set11);
      PARAMETER_SETS.put(set12.typeId, set12);
      PARAMETER_SETS.put(set13.typeId, set13);
      PARAMETER_SETS.put(set14.typeId, set14);
      PARAMETER_SETS.put(set15.typeId, set15);
      PARAMETER_SETS.put(set16.typeId, set16);
   }

   /**
    * Stores the arguments without range checks, so a zero or negative length passes straight
    * through to readers.
    */
   public LmsParameterSet(int typeId, int digestLength, int winternitzW, int chainCount, ASN1ObjectIdentifier digest) {
      this.typeId = typeId;
      this.digestLength = digestLength;
      this.winternitzW = winternitzW;
      this.chainCount = chainCount;
      this.digest = digest;
   }
}
