package tasks.context;

/**
 * The execution context a PrioritizedTask runs in.
 */
public interface TaskContext {
}
