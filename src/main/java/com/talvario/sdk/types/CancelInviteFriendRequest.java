/*
 * Request that cancels friend invitations. The constructor builds an invites list holding one
 * entry for the given invite id.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CancelInviteFriendRequest {
    public List<CancelledInvitation> invites;

    /**
     * Declared as a non-static inner class, so each CancelledInvitation keeps a reference to its
     * enclosing request and can only be created through an instance.
     */
    public class CancelledInvitation {
        public CancelledInvitation(int aInviteId) {
            inviteId = aInviteId;
        }

        public int inviteId;

        public String toString() {
            return "CancelledInvitation [inviteId=" + inviteId + "]";
        }
    }

    public String toString() {
        return "CancelFriendInviteRequest [invites=" + invites + "]";
    }

    public CancelInviteFriendRequest(int aInviteId) {
        invites = new ArrayList<>();
        invites.add(new CancelledInvitation(aInviteId));
    }
}
