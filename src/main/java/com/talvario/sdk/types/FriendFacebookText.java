/*
 * Holds the six string fields of a Facebook-style friend share (recipient, name, description,
 * picture, caption, link) as public mutable fields, set by the constructor and printed by
 * toString.
 */
package com.talvario.sdk.types;

@Deprecated
public class FriendFacebookText {

    public String to;

    public String name;

    public String description;

    public String picture;

    public String caption;

    public String link;


    /**
     * Stores each argument as given; any of them may be null, which toString prints as null.
     */
    public FriendFacebookText(String to, String name, String description,
            String picture, String caption, String link) {
        super();
        this.to = to;
        this.name = name;
        this.description = description;
        this.picture = picture;
        this.caption = caption;
        this.link = link;
    }

    @Override
    public String toString() {
        return "FriendFacebookText [to=" + to + ", name=" + name + ", description=" + description + ", picture=" + picture + ", caption=" + caption + ", link=" + link + "]";
    }
}
