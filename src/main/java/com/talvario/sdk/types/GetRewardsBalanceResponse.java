/*
 * Reply carrying the rewards balance, null when the server omits it.
 */
package com.talvario.sdk.types;

public class GetRewardsBalanceResponse extends AppServerResponse {
    public Double balance;
}
