package app.text;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the latest value handed to it; d is read by whoever needs it. */
public final class m_2 {
    public final AtomicReference d = new AtomicReference();
}
