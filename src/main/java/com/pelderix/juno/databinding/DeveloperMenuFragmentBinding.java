/*
 * Declares the abstract binding for the developer_menu_fragment layout. It holds final references
 * to a checkbox, a text input layout, eight buttons and an included header binding, plus the
 * bindable DeveloperMenuViewModel in mViewModel. Static inflate and bind factories pass
 * DataBindingUtil.getDefaultComponent() to the component-taking overloads, which call
 * ViewDataBinding.inflateInternal or bind with the developer_menu_fragment layout id. A concrete
 * subclass supplies setViewModel and the view wiring.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.developerMenu.DeveloperMenuViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DeveloperMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final Button deleteEmailButton;

  @NonNull
  public final TextInputLayout editText;

  /**
   * The included header layout is held as its own binding rather than a view, so its views are
   * reached through this object.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button saveTrackMeTimeButton;

  @NonNull
  public final Button showMap;

  @NonNull
  public final Button sleepDevice;

  @NonNull
  public final Button startTripRecording;

  @NonNull
  public final Button startVideo;

  @NonNull
  public final Button stopManualRecording;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  public DeveloperMenuViewModel mViewModel;

  /**
   * The subclass passes in views it has already resolved and cast; this constructor only stores
   * them. _localFieldCount tells the base class how many observable fields it will track.
   */
  public DeveloperMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox2, Button deleteEmailButton, TextInputLayout editText,
      HeaderLayoutBinding header, Button logoutButton, Button saveTrackMeTimeButton,
      Button showMap, Button sleepDevice, Button startTripRecording, Button startVideo,
      Button stopManualRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox2 = checkBox2;
    this.deleteEmailButton = deleteEmailButton;
    this.editText = editText;
    this.header = header;
    this.logoutButton = logoutButton;
    this.saveTrackMeTimeButton = saveTrackMeTimeButton;
    this.showMap = showMap;
    this.sleepDevice = sleepDevice;
    this.startTripRecording = startTripRecording;
    this.startVideo = startVideo;
    this.stopManualRecording = stopManualRecording;
  }

  /**
   * The concrete subclass stores the view model and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable DeveloperMenuViewModel viewModel);

  @Nullable
  public DeveloperMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeveloperMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view, and root
    // may be null.
    return ViewDataBinding.<DeveloperMenuFragmentBinding>inflateInternal(inflater, R.layout.developer_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeveloperMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view tree with no parent layout parameters.
    return ViewDataBinding.<DeveloperMenuFragmentBinding>inflateInternal(inflater, R.layout.developer_menu_fragment, null, false, component);
  }

  public static DeveloperMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperMenuFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a developer_menu_fragment layout, as bind resolves by
    // that layout id.
    return (DeveloperMenuFragmentBinding)bind(component, view, R.layout.developer_menu_fragment);
  }
}
