/*
 * A Leaderboard that also holds a friend list; the constructor stores the given list without
 * copying and leaves categories unset.
 */
package com.talvario.sdk.types;

import java.util.List;

@Deprecated
public class Friends extends Leaderboard {

    public List<AppFriend> friends;

    public Friends(List<AppFriend> friends) {
        super();
        this.friends = friends;
    }

    @Override
    public String toString() {
        return "LeaderboardResponse [friends=" + friends + "]";
    }
}
