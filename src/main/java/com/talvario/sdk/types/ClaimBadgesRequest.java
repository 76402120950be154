/*
 * Request body listing the ids of all badges claimed in one call.
 */
package com.talvario.sdk.types;

import java.util.List;

public class ClaimBadgesRequest {
    public List<String> badgeIds;
}
