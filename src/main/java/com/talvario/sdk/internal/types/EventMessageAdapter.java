/*
 * Supplies the server path to which one stream's messages are posted.
 */
package com.talvario.sdk.internal.types;

/**
 * Where the messages of one event stream are posted.
 */
public interface EventMessageAdapter {
    String getPath();
}
