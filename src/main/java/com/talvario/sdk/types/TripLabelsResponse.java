/*
 * Server reply holding a list of TripLabel objects, filled by Gson.
 */
package com.talvario.sdk.types;

import java.util.List;

public class TripLabelsResponse extends AppServerResponse {
    public List<TripLabel> labels;
}
