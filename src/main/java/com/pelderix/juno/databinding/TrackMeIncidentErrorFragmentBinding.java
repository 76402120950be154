package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for layout that provides convenient access to views and holds the variables.
 * <p>
 * It is expected that a module that wants to use the variables will create a
 * concrete implementation of this class using code generation.
 * </p>
 * <p>
 * The easiest way to use this class is by calling {@link #bind(android.view.View)} or other
 * method that takes a View like {@link #inflate(android.view.LayoutInflater)}
 * </p>
 */
public abstract class TrackMeIncidentErrorFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button buttonMainScreen;
    @NonNull
    public final android.widget.ImageView imageViewWarning;
    @NonNull
    public final android.widget.TextView textViewTitle;
    // variables
    @Bindable
    public com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentErrorViewModel mViewModel;

    /**
     * The concrete binding passes these views from the inflated layout. _localFieldCount is how
     * many observable fields it watches.
     */
    public TrackMeIncidentErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button buttonMainScreen, android.widget.ImageView imageViewWarning, android.widget.TextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonMainScreen = buttonMainScreen;
        this.imageViewWarning = imageViewWarning;
        this.textViewTitle = textViewTitle;
    }
    //getters and abstract setters
    public abstract void setViewModel(@Nullable com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentErrorViewModel vm);

    /**
     * Null until setViewModel is given a view model, and null again after it is given null.
     */
    @Nullable
    public com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentErrorViewModel getViewModel() {
        return mViewModel;
    }
    // end getters and abstract setters

    @NonNull
    public static TrackMeIncidentErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The view joins root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Older overload that takes an explicit binding component.
     */
    @Deprecated
    @NonNull
    public static TrackMeIncidentErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<TrackMeIncidentErrorFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.track_me_incident_error_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TrackMeIncidentErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TrackMeIncidentErrorFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<TrackMeIncidentErrorFragmentBinding>inflateInternal(inflater, com.pelderix.juno.R.layout.track_me_incident_error_fragment, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from track_me_incident_error_fragment. The result is cast to
     * this type.
     */
    public static TrackMeIncidentErrorFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TrackMeIncidentErrorFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (TrackMeIncidentErrorFragmentBinding) bind(bindingComponent, view, com.pelderix.juno.R.layout.track_me_incident_error_fragment);
    }
}
