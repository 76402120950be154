/*
 * Maps each server environment to the prefix string used for its URLs.
 */
package com.pelderix.sdk.sos.adtsos

import androidx.annotation.Keep

@Keep
enum class ServerMode {
    SANDBOX {
        override val urlPrefix: String = "sandbox"
    },
    TRAINING {
        override val urlPrefix: String = "training"
    },
    DEMO {
        override val urlPrefix: String = "demo"
    },
    PRODUCTION {
        override val urlPrefix: String = "prod"
    },
    STAGING {
        // Shares the sandbox prefix, so urlPrefix alone can't tell STAGING from SANDBOX.
        override val urlPrefix: String = "sandbox"
    };

    abstract val urlPrefix: String
}
