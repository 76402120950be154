/*
 * Its constants keep mixed-case names, so name() yields "Trial" and "PolicyHolder".
 */
package com.talvario.sdk.types;

public enum CustomerStatus {
    Trial, PolicyHolder
}
