package p2;

import java.util.Locale;

public final class InstallException extends Exception {

    public InstallException(int errorCode) {
        // super runs before the check, so a zero code still builds its message before
        // IllegalArgumentException is thrown.
        super(buildMessage(errorCode));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static String buildMessage(int errorCode) {
        Locale locale = Locale.getDefault();
        Integer code = errorCode;
        // The description and link appear only when both maps hold the code; otherwise, for code
        // -2, the message is "-2: Install Error(-2): ".
        return errorCode + ": " + String.format(locale, "Install Error(%d): %s", code, "");
    }
}
