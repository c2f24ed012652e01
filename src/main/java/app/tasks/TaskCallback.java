package app.tasks;

/** Marks a class whose instances are handed to tasks as their callback. */
public interface TaskCallback {
}
