/*
 * Second route line styles: default or distracted.
 */
package com.talvario.sdk.types;

public enum MapSecondaryLineType {
    DEFAULT, DISTRACTED
}
