/*
 * Declares the typed handle for the silent alert emergency layout. It exposes public final fields
 * for the image, the text container, the title and three description text views, plus the bindable
 * SilentAlertEmergencyViewModel. Static inflate and bind factories create or attach an instance
 * for silent_alert_emergency_fragment, passing the default binding component unless one is given.
 * setViewModel is left abstract for a subclass, and getViewModel only returns the field that
 * subclass stores.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.SilentAlertEmergencyViewModel;

public abstract class SilentAlertEmergencyFragmentBinding extends ViewDataBinding {

    /**
     * Starts null and is never written in this class; getViewModel returns it as stored.
     */
    @Bindable
    public SilentAlertEmergencyViewModel mViewModel;

    @NonNull
    public final ImageView imageViewSilentAlert;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView textViewDescription1;

    @NonNull
    public final TextView textViewDescription2;

    @NonNull
    public final TextView textViewDescription3;

    @NonNull
    public final TextView textViewTitleSilentAlert;

    /**
     * Stores views resolved elsewhere, and passes _localFieldCount straight to the base class for
     * observed-field tracking.
     */
    public SilentAlertEmergencyFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageViewSilentAlert, LinearLayout textContainer,
        TextView textViewDescription1, TextView textViewDescription2, TextView textViewDescription3,
        TextView textViewTitleSilentAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewSilentAlert = imageViewSilentAlert;
        this.textContainer = textContainer;
        this.textViewDescription1 = textViewDescription1;
        this.textViewDescription2 = textViewDescription2;
        this.textViewDescription3 = textViewDescription3;
        this.textViewTitleSilentAlert = textViewTitleSilentAlert;
    }

    /**
     * Abstract here; the concrete binding decides how a new model leads to a rebind.
     */
    public abstract void setViewModel(@Nullable SilentAlertEmergencyViewModel viewModel);

    @Nullable
    public SilentAlertEmergencyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Convenience form that fills in DataBindingUtil's default component.
     */
    @NonNull
    public static SilentAlertEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Form that takes an explicit component; every inflate overload here ends in inflateInternal
     * with this layout's resource id.
     */
    @Deprecated
    @NonNull
    public static SilentAlertEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SilentAlertEmergencyFragmentBinding>inflateInternal(inflater, R.layout.silent_alert_emergency_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached, with a null parent and attachToRoot false.
     */
    @NonNull
    public static SilentAlertEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SilentAlertEmergencyFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<SilentAlertEmergencyFragmentBinding>inflateInternal(inflater, R.layout.silent_alert_emergency_fragment, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout and casts the result to this type.
     */
    public static SilentAlertEmergencyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SilentAlertEmergencyFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (SilentAlertEmergencyFragmentBinding)bind(bindingComponent, view, R.layout.silent_alert_emergency_fragment);
    }
}
