/*
 * Empty class whose only content is the data binding build-info annotation.
 */
package com.pelderix.juno;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
