/*
 * Declares the binding type for the notification_preferences_fragment layout. It holds typed
 * references to the alerts text, the snooze icon and label, the snooze switch and a nested header
 * binding, plus a bindable NotificationPreferencesViewModel slot. The static inflate and bind
 * factories create instances, and setViewModel is abstract, so the subclass applies the view
 * model.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel;

public abstract class NotificationPreferencesFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertsState;
    /**
     * A nested binding for the included transparent header, so its views are reached through it.
     */
    @NonNull
    public final HeaderTransparentLayoutV3Binding header;
    @NonNull
    public final TextView snoozeGroupsAlerts;
    @NonNull
    public final ImageView snoozeIcon;
    @NonNull
    public final SwitchCompat switchSnoozeAlerts;
    /**
     * Null until set through the subclass's setViewModel. getViewModel returns it as it is.
     */
    @Bindable
    public NotificationPreferencesViewModel mViewModel;

    /**
     * Assigns each argument unchanged and passes the observed-field count to the superclass.
     */
    public NotificationPreferencesFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView alertsState, HeaderTransparentLayoutV3Binding header,
        TextView snoozeGroupsAlerts, ImageView snoozeIcon, SwitchCompat switchSnoozeAlerts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertsState = alertsState;
        this.header = header;
        this.snoozeGroupsAlerts = snoozeGroupsAlerts;
        this.snoozeIcon = snoozeIcon;
        this.switchSnoozeAlerts = switchSnoozeAlerts;
    }

    public abstract void setViewModel(@Nullable NotificationPreferencesViewModel viewModel);

    @Nullable
    public NotificationPreferencesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. The four-argument overload inflates the layout under root,
     * attaching it only if attachToRoot is true.
     */
    @NonNull
    public static NotificationPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationPreferencesFragmentBinding>inflateInternal(inflater, R.layout.notification_preferences_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and without attaching.
        return ViewDataBinding.<NotificationPreferencesFragmentBinding>inflateInternal(inflater, R.layout.notification_preferences_fragment, null, false, component);
    }

    /**
     * Binds a view that is already inflated from this layout, using the default component.
     */
    public static NotificationPreferencesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationPreferencesFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (NotificationPreferencesFragmentBinding)bind(component, view, R.layout.notification_preferences_fragment);
    }
}
