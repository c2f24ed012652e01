package app.events;

/**
 * The source that delivered a result to a {@link app.encoding.ResultCallback}; a batch passes
 * itself or the part of a response that came with the result.
 */
public interface Emitter {
}
