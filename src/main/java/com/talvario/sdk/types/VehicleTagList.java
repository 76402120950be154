/*
 * Server reply whose vehicles field holds VehicleTag entries, not Vehicle objects.
 */
package com.talvario.sdk.types;

import java.util.List;

public class VehicleTagList extends AppServerResponse {
    public List<VehicleTag> vehicles;
}
