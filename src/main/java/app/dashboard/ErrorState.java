package app.dashboard;

/**
 * Equality and hash depend only on kind, so two instances with the same kind are interchangeable.
 */
public final class ErrorState implements ScreenState {
    public final ErrorKind kind;

    public ErrorState(ErrorKind kind) {
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorState)) return false;
        ErrorState that = (ErrorState) other;
        return kind == that.kind;
    }

    @Override
    public final int hashCode() {
        // A null kind throws NullPointerException here.
        return kind.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(kind=" + kind + ")";
    }
}
