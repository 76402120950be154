package com.talvario.sdk.tuple;

import com.talvario.sdk.Clock;

/**
 * A record written into the drive data; ts is when it was made (epoch ms).
 */
public abstract class Tuple {
    public long ts = Clock.now();
}
