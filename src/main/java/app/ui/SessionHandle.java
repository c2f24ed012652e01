package app.ui;

/** The return code of a native media session; it prints as the number ("0" is success). */
public final class SessionHandle {
    public final int value;

    public SessionHandle(int value) {
        this.value = value;
    }

    public final boolean isSuccess() {
        return this.value == 0;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
