/*
 * Deprecated request that lists friend removals, each holding only a friend id. It keeps a
 * caller's list as given, or wraps one id in a new single-element list.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RemoveFriendRequest {

    /**
     * Non-static inner class, so code outside this class must create it through an enclosing
     * instance, as in request.new Removal(id).
     */
    public class Removal {
        public int friendId;

        public Removal(int friendId) {
            this.friendId = friendId;
        }

        @Override
        public String toString() {
            return "Removal [friendId=" + friendId + "]";
        }
    }

    public List<Removal> friends;

    public RemoveFriendRequest(List<Removal> friends) {
        this.friends = friends;
    }

    @Override
    public String toString() {
        return "RemoveFriendRequest [friends=" + friends + "]";
    }

    public RemoveFriendRequest(int friendId) {
        this.friends = new ArrayList<>();
        this.friends.add(new Removal(friendId));
    }

}
