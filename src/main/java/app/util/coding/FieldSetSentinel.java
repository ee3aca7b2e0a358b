package app.util.coding;

public final class FieldSetSentinel extends androidx.datastore.preferences.protobuf.j {
   /**
    * Single shared instance with no state of its own; compare by identity.
    */
   public static final FieldSetSentinel INSTANCE = new FieldSetSentinel();
}
