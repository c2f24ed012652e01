package app.encoding;

/**
 * Table of the supported translation languages.
 */
public final class LanguageTable {
}
