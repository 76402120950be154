/*
 * Server reply carrying a list of tip strings, null when absent.
 */
package com.talvario.sdk.types;

import java.util.List;

public class DrivingTips extends AppServerResponse {
    public List<String> tips;
}
