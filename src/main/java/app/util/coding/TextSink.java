package app.util.coding;

/**
 * Writer handed to TextComposer's constructor, as HexNumberWriter passes it.
 */
public interface TextSink {
   void writeChar(char value);

   void writeLong(long value);

   void writeRaw(String text);

   void writeString(String text);
}
