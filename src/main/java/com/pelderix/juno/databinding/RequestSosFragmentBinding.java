/*
 * Declares the typed view holder for the request_sos_fragment layout. It keeps final references to
 * the chat, close, video and sliding buttons and to three text views, and it holds the bound
 * RequestSOSViewModel. A subclass supplies the views through the constructor and implements
 * setViewModel. The static inflate and bind methods create an instance from a new view or an
 * existing one, and they default to DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.RequestSOSViewModel;
import com.pelderix.juno.util.components.SlidingButton;

public abstract class RequestSosFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChat;

  @NonNull
  public final ImageButton buttonClose;

  /**
   * This button type comes from the app's components package. RequestSosFragmentBindingImpl finds
   * it by id and sets no listener on it.
   */
  @NonNull
  public final SlidingButton buttonSlider;

  @NonNull
  public final Button buttonVideo;

  /**
   * RequestSosFragmentBindingImpl binds no view model data to the description or title views; this
   * class only exposes them.
   */
  @NonNull
  public final TextView requestSosDescription1;

  @NonNull
  public final TextView requestSosDescription2;

  @NonNull
  public final TextView requestSosTitle;

  /**
   * Holds the view model last given to setViewModel, and getViewModel returns it unchanged.
   */
  @Bindable
  public RequestSOSViewModel mViewModel;

  /**
   * The constructor parameter order differs from the Impl's slot order: buttonChat is slot 2 while
   * buttonClose is slot 1. Match views by parameter, not by slot.
   */
  public RequestSosFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonChat, ImageButton buttonClose, SlidingButton buttonSlider, Button buttonVideo,
      TextView requestSosDescription1, TextView requestSosDescription2, TextView requestSosTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChat = buttonChat;
    this.buttonClose = buttonClose;
    this.buttonSlider = buttonSlider;
    this.buttonVideo = buttonVideo;
    this.requestSosDescription1 = requestSosDescription1;
    this.requestSosDescription2 = requestSosDescription2;
    this.requestSosTitle = requestSosTitle;
  }

  public abstract void setViewModel(@Nullable RequestSOSViewModel viewModel);

  @Nullable
  public RequestSOSViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with its binding. attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static RequestSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RequestSosFragmentBinding>inflateInternal(inflater, R.layout.request_sos_fragment, root, attachToRoot, component);
  }

  /**
   * Uses a null root and false for attachToRoot, so the returned view has no parent.
   */
  @NonNull
  public static RequestSosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RequestSosFragmentBinding>inflateInternal(inflater, R.layout.request_sos_fragment, null, false, component);
  }

  /**
   * Wraps an existing view from request_sos_fragment. The cast in the two-argument form assumes it
   * came from that layout.
   */
  public static RequestSosFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestSosFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RequestSosFragmentBinding)bind(component, view, R.layout.request_sos_fragment);
  }
}
