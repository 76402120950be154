/*
 * Replaces line feeds and carriage returns with underscores, passing null through.
 */
package com.talvario.sdk.cms

fun stripCrlf(input: String?): String? {
    return input?.replace('\n', '_')?.replace('\r', '_')
}
