/*
 * Declares one shared instance with no state, so only its identity can carry meaning.
 */
package app.util.coding;

public final class FieldSetMarker {
   public static final FieldSetMarker INSTANCE = new FieldSetMarker();
}
