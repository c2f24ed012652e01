package model;

/** The options of a translator: the two languages and the executor it runs on (null for the default). */
public final class ModelConfig {
    public final int kind;
    public String sourceLanguage;
    public String targetLanguage;
    public Object executor;

    public ModelConfig(int kind) {
        this.kind = kind;
    }
}
