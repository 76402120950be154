/*
 * Exposes typed references to the reassurance screen's views: a close image button, a start-chat
 * button, a chat image, a tab image and two description text views. It also holds a bindable
 * TrackerViewModel. The inflate overloads inflate R.layout.fragment_start_reassurance through
 * ViewDataBinding.inflateInternal. bind wraps a root view already inflated from that layout. The
 * overloads without a component use DataBindingUtil's default one and delegate to the deprecated
 * overloads. FragmentStartReassuranceBindingImpl implements setViewModel and turns button clicks
 * into TrackerViewModel calls.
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

public abstract class FragmentStartReassuranceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonStartChat;

  @NonNull
  public final ImageView imageViewChat;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  /**
   * Read by getViewModel and by the subclass at each click. It holds null until setViewModel is
   * called.
   */
  @Bindable
  public TrackerViewModel mViewModel;

  public FragmentStartReassuranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonClose, Button buttonStartChat,
      ImageView imageViewChat, ImageView tab, TextView textViewDescription1,
      TextView textViewDescription2) {
    // The subclass passes a local field count of 0, meaning no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonStartChat = buttonStartChat;
    this.imageViewChat = imageViewChat;
    this.tab = tab;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
  }

  /**
   * The subclass stores the model, sets its dirty bit and notifies property observers.
   */
  public abstract void setViewModel(@Nullable TrackerViewModel viewModel);

  @Nullable
  public TrackerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStartReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStartReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false makes root a source of layout parameters only; the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentStartReassuranceBinding>inflateInternal(inflater, R.layout.fragment_start_reassurance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartReassuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStartReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<FragmentStartReassuranceBinding>inflateInternal(inflater, R.layout.fragment_start_reassurance, null, false, component);
  }

  public static FragmentStartReassuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartReassuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_start_reassurance layout for the cast to
    // hold.
    return (FragmentStartReassuranceBinding)bind(component, view, R.layout.fragment_start_reassurance);
  }
}
