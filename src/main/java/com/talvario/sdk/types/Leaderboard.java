/*
 * Models a leaderboard as a list of categories, each with a title, optional display flags, the
 * current user's rank and a list of top users. TopUser extends UserRank with display data, and
 * both share UserRank's equality, which compares rank, name, score and distance only.
 */
package com.talvario.sdk.types;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Leaderboard extends AppServerResponse {

    public List<Category> categories;

    /**
     * The constructor sets title, count, userRank and topUsers; description, navLabel and the four
     * display flags stay null, and since they are boxed Booleans, null there is distinct from
     * false.
     */
    public static class Category implements Serializable {

        public String title;
        public String description, navLabel;

        public Integer count;
        public UserRank userRank;
        public List<TopUser> topUsers;

        public Boolean displayCount;
        public Boolean displayStateColumn;
        public Boolean hideUserExpansion;
        public Boolean displayInviteFriends;

        public Category(String title, Integer count, UserRank userRank, List<TopUser> topUsers) {
            this.title = title;
            this.count = count;
            this.userRank = userRank;
            this.topUsers = topUsers;
        }
    }

    public static class UserRank implements Serializable {

        public Integer rank;

        public String name;

        public Float score;

        public Float distance;

        public String state;

        public String description;

        public UserRank() {

        }

        public UserRank(Integer rank, String name, Float score, Float distance, String state) {
            this.rank = rank;
            this.name = name;
            this.score = score;
            this.distance = distance;
            this.state = state;
        }

        /**
         * state and description are ignored, so two ranks differing only in state are equal;
         * Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ; the
         * exact getClass check means a TopUser never equals a plain UserRank with the same values.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserRank userRank = (UserRank) o;

            if (rank != null ? !rank.equals(userRank.rank) : userRank.rank != null) return false;
            if (name != null ? !name.equals(userRank.name) : userRank.name != null) return false;
            if (score != null ? !score.equals(userRank.score) : userRank.score != null) return false;
            return distance != null ? distance.equals(userRank.distance) : userRank.distance == null;

        }

        /**
         * Hashes rank, name and score, a subset of the fields equals compares, so equal objects
         * always get equal hashes; leaving distance out only raises collisions.
         */
        @Override
        public int hashCode() {
            int result = rank != null ? rank.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (score != null ? score.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "UserRank{" +
                    "rank='" + rank + '\'' +
                    ", name='" + name + '\'' +
                    ", score='" + score + '\'' +
                    ", state='" + state + '\'' +
                    ", distance='" + distance + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * Inherits equals and hashCode, so badges, team, photoUrl, isYou and friendId play no part in
     * equality; the constructor leaves badges, team and isYou null.
     */
    public static class TopUser extends UserRank {

        public List<Badge> badges;
        public String team;
        public String photoUrl;
        public Boolean isYou;
        public int friendId;

        public TopUser(Integer rank, String name, Float score, Float distance, String state, String photoUrl, int friendId) {
            super(rank, name, score, distance, state);
            this.photoUrl = photoUrl;
            this.friendId = friendId;
        }

        @Override
        public String toString() {
            return "UserRank{" +
                    "rank='" + rank + '\'' +
                    ", name='" + name + '\'' +
                    ", score='" + score + '\'' +
                    ", state='" + state + '\'' +
                    ", distance='" + distance + '\'' +
                    ", description='" + description + '\'' +
                    ", friend_id =" + friendId +
                    '\'' +
                    '}';
        }

    }
}
