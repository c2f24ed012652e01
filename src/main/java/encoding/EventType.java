package encoding;

/** The kinds of translation usage events. */
public enum EventType {
    ON_DEVICE_TRANSLATOR_CREATE,
    ON_DEVICE_TRANSLATOR_TRANSLATE,
    ON_DEVICE_TRANSLATOR_CLOSE
}
