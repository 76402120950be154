/*
 * Declares the binding for the notification toast layout. It holds the layout's button, text view
 * and root container, plus three bindable values: a click listener, a message and a background.
 * The setters are abstract, so applying the values to the views falls to the subclass, while the
 * getters just return the stored fields. The static inflate and bind methods create an instance
 * for R.layout.notification_toast_layout, either by inflating it or from an already inflated view.
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

public abstract class NotificationToastLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button alertButton;

  @NonNull
  public final TextView alertContent;

  @NonNull
  public final ConstraintLayout snoozeAlertsToast;

  /**
   * These fields are stored by the subclass setters, returned by the getters below and read by the
   * subclass when binding or handling clicks.
   */
  @Bindable
  public ButtonListener mButtonClickListener;

  @Bindable
  public String mNotificationToastText;

  @Bindable
  public Drawable mNotificationToastBackground;

  /**
   * _localFieldCount is the number of observed fields and is passed on to ViewDataBinding; the
   * three views are stored as given.
   */
  public NotificationToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button alertButton, TextView alertContent, ConstraintLayout snoozeAlertsToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertButton = alertButton;
    this.alertContent = alertContent;
    this.snoozeAlertsToast = snoozeAlertsToast;
  }

  public abstract void setButtonClickListener(@Nullable ButtonListener buttonClickListener);

  @Nullable
  public ButtonListener getButtonClickListener() {
    return mButtonClickListener;
  }

  public abstract void setNotificationToastText(@Nullable String notificationToastText);

  @Nullable
  public String getNotificationToastText() {
    return mNotificationToastText;
  }

  public abstract void setNotificationToastBackground(@Nullable Drawable notificationToastBackground);

  @Nullable
  public Drawable getNotificationToastBackground() {
    return mNotificationToastBackground;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static NotificationToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationToastLayoutBinding>inflateInternal(inflater, R.layout.notification_toast_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result to any view group.
   */
  @NonNull
  public static NotificationToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationToastLayoutBinding>inflateInternal(inflater, R.layout.notification_toast_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.notification_toast_layout, using the default
   * component.
   */
  public static NotificationToastLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationToastLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result to this binding type.
    return (NotificationToastLayoutBinding)bind(component, view, R.layout.notification_toast_layout);
  }
}
