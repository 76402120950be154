package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.Vehicle;

import java.util.List;
import java.util.Map;

/**
 * The vehicles after a tag was linked, and the commands to write to the tag.
 */
public class SetVehicleTagResponse extends AppServerResponse {
    @Nullable public List<Vehicle> vehicles;
    /** Each instruction's "data" is the base64 command to write to the tag. */
    @Nullable public List<Map<String, String>> instructions;
}
