/*
 * Declares the view fields and the view-model slot of the start video layout's binding, together
 * with static factories that inflate R.layout.start_video_fragment or bind an existing view. A
 * concrete subclass fills the fields through the constructor and implements setViewModel.
 * getViewModel returns whatever was last set, which may be null.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.video.viewModel.StartVideoViewModel;

public abstract class StartVideoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final Button buttonContinue;
    @NonNull
    public final TextView startVideoCallDescription;
    @NonNull
    public final ImageView startVideoCallImage;
    @NonNull
    public final TextView startVideoCallTitle;
    /**
     * Written by the subclass in setViewModel. It starts as null, so anything reading it must
     * handle a missing view model.
     */
    @Bindable
    public StartVideoViewModel mViewModel;
    /**
     * _localFieldCount is the number of observed-field slots the subclass uses. The views are
     * stored in the order given, so the subclass must pass them in exactly this parameter order.
     */
    public StartVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton buttonClose, Button buttonContinue, TextView startVideoCallDescription,
        ImageView startVideoCallImage, TextView startVideoCallTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonClose = buttonClose;
        this.buttonContinue = buttonContinue;
        this.startVideoCallDescription = startVideoCallDescription;
        this.startVideoCallImage = startVideoCallImage;
        this.startVideoCallTitle = startVideoCallTitle;
    }
    public abstract void setViewModel(@Nullable StartVideoViewModel viewModel);
    @Nullable
    public StartVideoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static StartVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent; the deprecated overload that takes a
        // component does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StartVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StartVideoFragmentBinding>inflateInternal(inflater, R.layout.start_video_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static StartVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StartVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches the result, so no parent's layout params are
        // applied.
        return ViewDataBinding.<StartVideoFragmentBinding>inflateInternal(inflater, R.layout.start_video_fragment, null, false, component);
    }
    public static StartVideoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StartVideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast means the view must come from R.layout.start_video_fragment for this to
        // succeed.
        return (StartVideoFragmentBinding)bind(component, view, R.layout.start_video_fragment);
    }
}
