/*
 * Empty server reply to a code request; only the inherited reply fields apply.
 */
package com.talvario.sdk.types;

public class RequestPinResponse extends AppServerResponse {
}
