/*
 * Presents a char array as a CharSequence whose length starts at the array length; subSequence and
 * toString copy out a String, with end clamped to length.
 */
package app.util.coding;

import kotlin.text.StringsKt;

public final class CharArrayChars implements CharSequence {
    public final char[] chars;
    /**
     * Public and mutable; charAt ignores it and is bounded only by the array itself.
     */
    public int length;

    public CharArrayChars(char[] chars) {
        this.chars = chars;
        this.length = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        end = Math.min(end, this.length);
        return StringsKt.concatToString(this.chars, start, end);
    }

    @Override
    public final String toString() {
        int end = this.length;
        end = Math.min(end, end);
        return StringsKt.concatToString(this.chars, 0, end);
    }
}
