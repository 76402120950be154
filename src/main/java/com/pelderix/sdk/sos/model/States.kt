/*
 * Fifty states plus DC make 51 constants, and each constant's name is the code itself, so renaming
 * one changes the value.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * US states and DC by postal code, as sent in a vehicle's licensePlateState.
 */
@Keep
enum class States {
    AL, AK, AZ, AR, CA, CO, CT, DE, DC, FL, GA, HI, ID, IL, IN, IA, KS, KY, LA, ME, MD, MA, MI,
    MN, MS, MO, MT, NE, NV, NH, NJ, NM, NY, NC, ND, OH, OK, OR, PA, RI, SC, SD, TN, TX, UT, VT,
    VA, WA, WV, WI, WY
}
