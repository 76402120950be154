/*
 * Wraps a server list of friends and tells whether a contact shares an email with any friend,
 * looking emails up in a set that is built on first use.
 */
package com.talvario.sdk.types;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class AppFriends extends AppServerResponse {
    public List<AppFriend> friends;
    /**
     * Stays null until prepare runs, either called directly or by the first contains call on a
     * contact with at least one email.
     */
    public Set<String> emails;

    public AppFriends(List<AppFriend> aFriends) {
        friends = aFriends;
    }

    public boolean contains(SimpleContact c) {
        // A contact with no emails never matches, and returns before the email set is built.
        if (c.emails == null || c.emails.size() == 0) {
            return false;
        }
        // The set is built once; if friends changes afterwards, contains uses the old emails until
        // prepare is called again.
        if (emails == null) {
            prepare();
        }

        boolean result = false;
        for (String email : c.emails) {
            if (emails.contains(email)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void prepare() {
        emails = new HashSet<String>();
        // With no friends list the set stays empty, so every later contains call returns false.
        if (friends == null) {
            return;
        }
        for (AppFriend af : friends) {
            // Friends without an email are skipped, so they can never produce a match.
            if (af.email != null)
                emails.add(af.email);
        }
    }

    public int size() {
        return friends.size();
    }

    public String toString() {
        return "AppFriends{" +
                "friends=" + friends +
                "} " + super.toString();
    }
}
