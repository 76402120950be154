/*
 * Reply to a reward claim; balance is a boxed Double, null when absent.
 */
package com.talvario.sdk.types;

public class ClaimRewardResponse extends AppServerResponse {
    public Double balance;
}
