/*
 * Tells listeners which kind of queue change just happened.
 */
package com.kochava.core.storage.queue.internal;

public enum StorageQueueChangedAction
{
    Add,
    Remove,
    RemoveAll
}
