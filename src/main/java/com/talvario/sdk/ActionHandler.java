/*
 * Defines the single-method contract through which one kind of RemoteAction is carried out.
 */
package com.talvario.sdk;

/**
 * Carries out one kind of remote action.
 */
interface ActionHandler {
    void handle(RemoteAction action);
}
