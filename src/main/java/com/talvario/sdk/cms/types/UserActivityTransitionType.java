/*
 * Direction of an activity transition; it is parcelled by ordinal, so ENTER and EXIT must keep
 * their order.
 */
package com.talvario.sdk.cms.types;

public enum UserActivityTransitionType {
    ENTER, EXIT
}
