package app.translate;

import java.util.Locale;

import app.encoding.LanguageTable;

/** Language tags of the translation models. */
public final class LanguageTags {
    public static final LanguageTable TABLE = new LanguageTable();

    private LanguageTags() {
    }

    /** The BCP-47 tag of a language code, e.g. "zh" or "pt-BR". */
    public static String toTag(String language) {
        return Locale.forLanguageTag(language).toLanguageTag();
    }
}
