/*
 * STAND-IN for com.talvario.FilterEngine.FilterEngine, the JNI class of the native sensor/tick
 * engine library "filterengine", which is not in the repository. It keeps only the constructor
 * the SDK calls (Fe) and behaves like the SDK's own FilterEngineStub: no sensors, no tick files.
 */
package com.talvario.FilterEngine;

public class FilterEngine extends FilterEngineStub {
    public FilterEngine() {
    }
}
