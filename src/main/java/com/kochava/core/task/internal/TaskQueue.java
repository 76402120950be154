/*
 * Worker is the only queue, so all tasks share one executor thread.
 */
package com.kochava.core.task.internal;

/**
 * The queue a task runs on. Tasks of one queue run one at a time, in order.
 */
public enum TaskQueue
{
    Worker
}
