/*
 * Request listing the tag MAC addresses whose link state is queried. The single-address
 * constructor wraps the address in a new list, while the list constructor keeps the caller's list
 * itself.
 */
package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

public class TagsLinkStateRequest {
    public final List<String> tags;

    public TagsLinkStateRequest(String tagMacAddress) {
        this.tags = new ArrayList<>();
        tags.add(tagMacAddress);
    }

    public TagsLinkStateRequest(List<String> tagMacAddresses) {
        this.tags = tagMacAddresses;
    }

    @Override
    public String toString() {
        return "TagsLinkStateRequest{" +
          "tags=" + tags +
          '}';
    }
}
