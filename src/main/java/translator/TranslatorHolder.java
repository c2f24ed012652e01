package translator;

/** A translator that can be closed. */
public interface TranslatorHolder {
    void close();
}
