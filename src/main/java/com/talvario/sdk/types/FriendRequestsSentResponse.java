/*
 * Carries sent friend requests; requestsSent starts as an empty list, so an unfilled response
 * still iterates without a null check.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FriendRequestsSentResponse extends AppServerResponse {

    public List<FriendRequestSent> requestsSent = new ArrayList<FriendRequestSent>();


    @Override
    public String toString() {
        return "FriendRequestsSentResponse [requestsSent=" + requestsSent + "]";
    }
}
