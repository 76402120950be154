/*
 * SimpleModel subclass that creates its own TripManager, built with this model, and returns it
 * from getTripManager.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The model a background fetch of new trip results works with: a SimpleModel with a trip manager.
 */
class FetchNewResultsModel extends SimpleModel {
    private final TripManager tripManager;

    FetchNewResultsModel(@NonNull Context context) {
        super(context);
        tripManager = new TripManager(this);
    }

    @Override
    public TripManager getTripManager() {
        return tripManager;
    }
}
