/*
 * Kinds of file operation: delete, rename, audio type change, tagger.
 */
package app.cache;

public enum FileAction {
    DELETE,
    RENAME,
    MODIFY_AUDIO_TYPE,
    TAGGER
}
