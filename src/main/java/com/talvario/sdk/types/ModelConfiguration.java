/*
 * Builder-style holder: setServiceClass returns this, so setters chain in one expression.
 */
package com.talvario.sdk.types;

import androidx.annotation.NonNull;

/**
 * How the app's model is set up: which CmtService subclass records drives.
 */
public class ModelConfiguration {
    public Class<?> serviceClass;

    @NonNull
    public ModelConfiguration setServiceClass(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        return this;
    }
}
