/*
 * Request body naming the one reward to claim by its id.
 */
package com.talvario.sdk.types;

public class ClaimRewardRequest {
    public String rewardId;
}
