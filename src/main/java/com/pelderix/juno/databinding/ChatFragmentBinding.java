/*
 * Declares the views of the chat_fragment layout and a ChatViewModel slot for a binding subclass
 * to fill. The static inflate and bind overloads create an instance from that layout resource and
 * use DataBindingUtil's default component when none is given. setViewModel is abstract, so storing
 * the view model and any rebinding are left to a subclass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.chat.viewModel.ChatViewModel;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  /**
   * Returned by getViewModel and null until a subclass's setViewModel stores a value.
   */
  @Bindable
  public ChatViewModel mViewModel;

  /**
   * The view arguments are stored unchanged in the public final fields.
   */
  public ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, ImageButton buttonClose, Guideline guidelineBottom, ImageView imageView2,
      ImageView imageView3, TextView textView5, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.buttonClose = buttonClose;
    this.guidelineBottom = guidelineBottom;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated root stays detached.
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, root, attachToRoot, component);
  }

  public static ChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from chat_fragment.
    return (ChatFragmentBinding)bind(component, view, R.layout.chat_fragment);
  }
}
