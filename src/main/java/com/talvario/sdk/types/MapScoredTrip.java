/*
 * Holds a scored trip's waypoint list, null until filled.
 */
package com.talvario.sdk.types;

import java.util.List;

/** The route of a scored trip. */
public class MapScoredTrip {
    public List<MapWaypoint> points;
}
