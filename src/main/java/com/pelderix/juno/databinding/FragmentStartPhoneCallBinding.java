/*
 * Exposes typed references to the phone-call start screen's views: a close image button, a
 * start-call button, a chat image, a tab image and two description text views. It also holds a
 * bindable TrackerViewModel. Callers get an instance from the inflate overloads, which inflate
 * R.layout.fragment_start_phone_call, or from bind on a view already inflated from that layout.
 * The short overloads pass DataBindingUtil's default component on to the deprecated overloads that
 * accept it. Click wiring and dirty-flag bookkeeping are in FragmentStartPhoneCallBindingImpl,
 * which overrides setViewModel.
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
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel;

public abstract class FragmentStartPhoneCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonStartPhoneCall;

  @NonNull
  public final ImageView imageViewChat;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  /**
   * Read by getViewModel and by the subclass's click handler at the moment of each click. It is
   * null until setViewModel runs.
   */
  @Bindable
  public TrackerViewModel mViewModel;

  public FragmentStartPhoneCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, Button buttonStartPhoneCall,
      ImageView imageViewChat, ImageView tab, TextView textViewDescription1,
      TextView textViewDescription2) {
    // The subclass passes 0 observable fields, so only explicit setViewModel calls and
    // invalidateAll trigger rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonStartPhoneCall = buttonStartPhoneCall;
    this.imageViewChat = imageViewChat;
    this.tab = tab;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
  }

  /**
   * The subclass stores the model, marks it dirty and notifies property observers.
   */
  public abstract void setViewModel(@Nullable TrackerViewModel viewModel);

  @Nullable
  public TrackerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStartPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one, if any, registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStartPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated root view.
    return ViewDataBinding.<FragmentStartPhoneCallBinding>inflateInternal(inflater, R.layout.fragment_start_phone_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStartPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters until it is attached.
    return ViewDataBinding.<FragmentStartPhoneCallBinding>inflateInternal(inflater, R.layout.fragment_start_phone_call, null, false, component);
  }

  public static FragmentStartPhoneCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartPhoneCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated fragment_start_phone_call layout. The cast assumes the
    // lookup yields this binding type.
    return (FragmentStartPhoneCallBinding)bind(component, view, R.layout.fragment_start_phone_call);
  }
}
