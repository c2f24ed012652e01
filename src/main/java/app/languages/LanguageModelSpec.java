package app.languages;

/** The translation model of one language. */
public final class LanguageModelSpec {
    public final String language;

    public LanguageModelSpec(String language) {
        this.language = language;
    }
}
