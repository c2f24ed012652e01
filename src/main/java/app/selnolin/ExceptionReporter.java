package app.selnolin;

/**
 * A registered receiver of uncaught job exceptions.
 */
public interface ExceptionReporter {
}
