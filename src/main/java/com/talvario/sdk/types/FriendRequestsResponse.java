/*
 * Carries received friend requests; the list starts empty rather than null, so callers can iterate
 * it before anything is added.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendRequestsResponse extends AppServerResponse {

    public List<FriendRequest> requestsReceived = new ArrayList<FriendRequest>();


    @Override
    public String toString() {
        return "FriendRequestsResponse [requestsReceived=" + requestsReceived + "]";
    }
}
