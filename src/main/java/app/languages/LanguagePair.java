package app.languages;

/** The languages a translation goes from and to. */
public final class LanguagePair {
    public final String source;
    public final String target;

    public LanguagePair(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
