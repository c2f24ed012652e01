package app.future;

import java.util.concurrent.Future;

/** The pending outcome of a piece of work: true when it completed. */
public interface ResultFuture extends Future<Boolean> {
}
