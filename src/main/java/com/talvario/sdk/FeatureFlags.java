/*
 * Provides a process-wide set of eight boolean flags through read-only getters.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds boolean feature flags, all enabled.
 */
@SuppressLint("StaticFieldLeak")
class FeatureFlags {

    private static FeatureFlags instance;

    private boolean flagA = true;

    private boolean flagB = true;

    private boolean flagC = true;

    private boolean flagD = true;

    private boolean flagE = true;

    private boolean flagF = true;

    private boolean flagG = true;

    private boolean flagH = true;

    /**
     * The context is unused; no code here changes a flag after its initializer, so every getter
     * returns true.
     */
    public FeatureFlags(Context app){
    }

    /**
     * Lazily creates the single shared instance under the class lock; later calls return it and
     * ignore their context.
     */
    public synchronized static FeatureFlags getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureFlags(context);
        }
        return instance;
    }

    public boolean isFlagG() {
        return flagG;
    }

    public boolean isFlagE() {
        return flagE;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public boolean isFlagF() {
        return flagF;
    }

    public boolean isFlagH() {
        return flagH;
    }
}
