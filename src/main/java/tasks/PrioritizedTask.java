package tasks;

import tasks.context.TaskContext;

/**
 * Base class for tasks with a priority and a sequence number.
 */
public abstract class PrioritizedTask {

  /**
   * Both fields are final, so a task's priority and sequence never change after construction.
   */
  public final int priority;

  public final int sequence;

  /**
   * Creates a new prioritized task.
   *
   * @param priority The priority level
   * @param sequence The sequence number
   */
  public PrioritizedTask(int priority, int sequence) {
    this.priority = priority;
    this.sequence = sequence;
  }

  /**
   * Execute this task.
   *
   * @param context Execution context
   */
  public abstract void run(TaskContext context);
}
