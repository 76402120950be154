/*
 * Adds nothing to LoginRegisterResponse; only its type sets it apart.
 */
package com.talvario.sdk.types;

public class PreregisterResponse<T extends CoreProfile> extends LoginRegisterResponse<T> {
}
