/*
 * Same shape as MapScoredTrip: a waypoint list, null until filled.
 */
package com.talvario.sdk.types;

import java.util.List;

/** The recorded route of a trip not yet scored. */
public class MapUnscoredTrip {
    public List<MapWaypoint> points;
}
