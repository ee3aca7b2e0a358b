package app.util.coding;

/**
 * Mirrors the InternalJsonWriter that Composer's constructor takes, as ComposerForUnsignedNumbers passes it.
 */
public interface TextSink {
   void writeChar(char value);

   void writeLong(long value);

   void writeRaw(String text);

   void writeString(String text);
}
