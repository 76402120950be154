/*
 * Exposes typed view fields for the microphone_permission_fragment layout, along with a bindable
 * MicrophonePermissionViewModel. The fields cover the container, a nested HeaderLayoutBinding, and
 * the voice-permission and subscription images and texts. The static inflate and bind methods all
 * end in ViewDataBinding calls with that layout id. A concrete subclass implements setViewModel
 * and passes the views in from its bindings array.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel;

public abstract class MicrophonePermissionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    /**
     * This is a nested binding, not a view: its values and listeners are set through
     * HeaderLayoutBinding's own setters.
     */
    @NonNull
    public final HeaderLayoutBinding header;

    @NonNull
    public final ImageView imageViewChevron;

    @NonNull
    public final ImageView imageViewSubscriptionIcon;

    @NonNull
    public final ImageView imageViewVoicePermission;

    @NonNull
    public final TextView textViewSubscriptionTitle;

    @NonNull
    public final TextView textViewVoicePermissionDescription;

    @NonNull
    public final TextView textViewVoicePermissionTitle;

    /**
     * Set only through the subclass's setViewModel; getViewModel returns it unchanged, which is
     * null before any set.
     */
    @Bindable
    public MicrophonePermissionViewModel mViewModel;

    /**
     * Views arrive in this parameter order, so the subclass must cast its bindings array entries
     * in the same order.
     */
    public MicrophonePermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, HeaderLayoutBinding header, ImageView imageViewChevron,
        ImageView imageViewSubscriptionIcon, ImageView imageViewVoicePermission, TextView textViewSubscriptionTitle,
        TextView textViewVoicePermissionDescription, TextView textViewVoicePermissionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.imageViewChevron = imageViewChevron;
        this.imageViewSubscriptionIcon = imageViewSubscriptionIcon;
        this.imageViewVoicePermission = imageViewVoicePermission;
        this.textViewSubscriptionTitle = textViewSubscriptionTitle;
        this.textViewVoicePermissionDescription = textViewVoicePermissionDescription;
        this.textViewVoicePermissionTitle = textViewVoicePermissionTitle;
    }

    public abstract void setViewModel(@Nullable MicrophonePermissionViewModel viewModel);

    @Nullable
    public MicrophonePermissionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MicrophonePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. With attachToRoot true the inflated tree is added to
        // root; with false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MicrophonePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MicrophonePermissionFragmentBinding>inflateInternal(inflater, R.layout.microphone_permission_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MicrophonePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller has to attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MicrophonePermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MicrophonePermissionFragmentBinding>inflateInternal(inflater, R.layout.microphone_permission_fragment, null, false, component);
    }

    public static MicrophonePermissionFragmentBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MicrophonePermissionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view's tree was inflated from
        // microphone_permission_fragment.
        return (MicrophonePermissionFragmentBinding)bind(component, view, R.layout.microphone_permission_fragment);
    }
}
