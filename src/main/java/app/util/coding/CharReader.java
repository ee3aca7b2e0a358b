/*
 * Declares one method taking a char buffer, an offset and a length and returning an int.
 */
package app.util.coding;

public interface CharReader {
   int readChars(char[] buf, int offset, int length);
}
