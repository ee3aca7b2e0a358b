/*
 * Another stateless singleton, distinct from FieldSetMarker, usable as a unique identity token.
 */
package app.util.coding;

public final class FieldSetSentinel {
   public static final FieldSetSentinel INSTANCE = new FieldSetSentinel();
}
