/*
 * Two-state switch telling whether competition is on or off.
 */
package com.talvario.sdk.types;

public enum CompetitionMode {
    ACTIVE, NOT_ACTIVE
}
