package app.util.coding;

import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.InternalJsonWriter;

public final class HexNumberWriter extends Composer {
    /**
     * Despite the name, digits are always unsigned decimal. When true, each number is printed
     * quoted instead of bare.
     */
    public final boolean hex;

    public HexNumberWriter(InternalJsonWriter writer, boolean hex) {
        super(writer);
        this.hex = hex;
    }

    @Override
    public final void print(byte b) {
        if (this.hex) {
            // Masking with 255 prints the unsigned value, so byte -1 becomes "255".
            this.printQuoted(String.valueOf(b & 255));
        } else {
            this.print(String.valueOf(b & 255));
        }

    }

    @Override
    public final void print(int value) {
        boolean hex = this.hex;
        // Unsigned conversion, so -1 prints as "4294967295".
        String text = Integer.toUnsignedString(value);
        if (hex) {
            this.printQuoted(text);
        } else {
            this.print(text);
        }

    }

    @Override
    public final void print(long value) {
        boolean hex = this.hex;
        String text = Long.toUnsignedString(value);
        if (hex) {
            this.printQuoted(text);
        } else {
            this.print(text);
        }

    }

    @Override
    public final void print(short value) {
        if (this.hex) {
            // Masking with 0xFFFF gives the unsigned value, so short -1 prints "65535".
            this.printQuoted(String.valueOf(value & '\uffff'));
        } else {
            this.print(String.valueOf(value & '\uffff'));
        }

    }
}
