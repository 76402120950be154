package com.talvario.sdk.types;

/**
 * Answer to the tag locations request; posted on the bus for the app.
 */
public class VehicleLocations extends AppServerResponse {
}
