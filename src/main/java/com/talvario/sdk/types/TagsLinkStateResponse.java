/*
 * Response that adds per-tag link state to the common server response. Each entry records whether
 * the tag is linked, whether it can be linked, and whether it supports blinking and beeping.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

public class TagsLinkStateResponse extends AppServerResponse {

    public final List<TagLinkState> tags;

    public TagsLinkStateResponse() {
        super();
        // Starts as an empty list rather than null, so a fresh response with no tags can be
        // iterated safely.
        this.tags = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "TagsLinkStateResponse{" +
          "tags=" + tags +
          "} " + super.toString();
    }

    public static class TagLinkState {
        public String tagMacAddress;
        public boolean isLinked;
        public boolean canLink;
        public boolean supportsBlink;
        public boolean supportsBeep;

        /**
         * Only the address is set; the four flags stay false until assigned.
         */
        public TagLinkState(String tagMacAddress) {
            this.tagMacAddress = tagMacAddress;
        }

        @Override
        public String toString() {
            return "TagLinkState{" +
              "tagMacAddress='" + tagMacAddress + '\'' +
              ", isLinked=" + isLinked +
              ", canLink=" + canLink +
              ", supportsBlink=" + supportsBlink +
              ", supportsBeep=" + supportsBeep +
              '}';
        }
    }
}
