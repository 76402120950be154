/*
 * Abstract binding for the notification details layout. It holds a frame container, the nested
 * binding of the included header, and the bound InAppNotificationsViewModel. Static factories
 * inflate or bind fragment_in_app_notifications_details. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones, which hand this layout id to
 * ViewDataBinding. The concrete subclass implements setViewModel and decides how the model reaches
 * the header.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel;

public abstract class FragmentInAppNotificationsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerNotificationDetails;

  /**
   * The included header is a nested binding rather than a plain view, so its icon, title and click
   * listeners are set through this object.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  /**
   * The subclass's setViewModel writes this field, and getViewModel and the subclass's rebinding
   * read it.
   */
  @Bindable
  public InAppNotificationsViewModel mViewModel;

  public FragmentInAppNotificationsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerNotificationDetails, HeaderLayoutBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNotificationDetails = containerNotificationDetails;
    this.header = header;
  }

  /**
   * Accepts null; the implementation stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable InAppNotificationsViewModel viewModel);

  @Nullable
  public InAppNotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInAppNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInAppNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the inflated view is not
    // added to it, as with LayoutInflater.
    return ViewDataBinding.<FragmentInAppNotificationsDetailsBinding>inflateInternal(inflater, R.layout.fragment_in_app_notifications_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInAppNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInAppNotificationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is attached nowhere and has no container
    // layout parameters.
    return ViewDataBinding.<FragmentInAppNotificationsDetailsBinding>inflateInternal(inflater, R.layout.fragment_in_app_notifications_details, null, false, component);
  }

  public static FragmentInAppNotificationsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInAppNotificationsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this layout id.
    return (FragmentInAppNotificationsDetailsBinding)bind(component, view, R.layout.fragment_in_app_notifications_details);
  }
}
