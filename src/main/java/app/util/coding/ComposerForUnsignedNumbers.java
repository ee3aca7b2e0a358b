/*
 * Writes JSON numbers as unsigned decimals by overriding kotlinx.serialization's Composer number
 * printers. Each value arrives as a signed JVM primitive holding the unsigned bits; the override
 * reinterprets those bits, then writes the digits through the inherited print(String), or through
 * printQuoted when forceQuoting is set.
 */
package app.util.coding;

import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.InternalJsonWriter;

public final class ComposerForUnsignedNumbers extends Composer {
    /**
     * Whatever the flag, digits are always unsigned decimal. When true, each number is printed
     * quoted instead of bare.
     */
    public final boolean forceQuoting;

    public ComposerForUnsignedNumbers(InternalJsonWriter writer, boolean forceQuoting) {
        super(writer);
        this.forceQuoting = forceQuoting;
    }

    @Override
    public final void print(byte b) {
        if (this.forceQuoting) {
            // Masking with 255 prints the unsigned value, so byte -1 becomes "255".
            this.printQuoted(String.valueOf(b & 255));
        } else {
            this.print(String.valueOf(b & 255));
        }

    }

    @Override
    public final void print(int value) {
        boolean forceQuoting = this.forceQuoting;
        // Unsigned conversion, so -1 prints as "4294967295".
        String text = Integer.toUnsignedString(value);
        if (forceQuoting) {
            this.printQuoted(text);
        } else {
            this.print(text);
        }

    }

    @Override
    public final void print(long value) {
        boolean forceQuoting = this.forceQuoting;
        // Long.toUnsignedString turns -1 into 18446744073709551615, beyond Long.MAX_VALUE.
        String text = Long.toUnsignedString(value);
        if (forceQuoting) {
            this.printQuoted(text);
        } else {
            this.print(text);
        }

    }

    @Override
    public final void print(short value) {
        if (this.forceQuoting) {
            // Masking with 0xFFFF gives the unsigned value, so short -1 prints "65535".
            this.printQuoted(String.valueOf(value & '\uffff'));
        } else {
            this.print(String.valueOf(value & '\uffff'));
        }

    }
}
