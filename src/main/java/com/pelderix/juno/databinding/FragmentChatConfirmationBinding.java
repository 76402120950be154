/*
 * Declares the typed view holder for the chat confirmation layout: six non-null view fields plus a
 * bindable chat view model, and static factories that inflate or bind that layout. The abstract
 * class fixes the public shape, and a concrete subclass supplies setViewModel and the click
 * wiring. Every inflate and bind overload ends in a ViewDataBinding helper keyed by the
 * fragment_chat_confirmation layout id, which picks that subclass. The view model slot starts null
 * and is filled through setViewModel.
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
import com.pelderix.juno.features.chat.viewModel.ChatViewModel;

public abstract class FragmentChatConfirmationBinding extends ViewDataBinding {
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
  public final TextView textViewTitle;

  /**
   * Public and writable, but writing it directly skips the dirty flag and change notification that
   * setViewModel performs, so prefer the setter and read it through getViewModel.
   */
  @Bindable
  public ChatViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated hierarchy by the subclass; _localFieldCount
   * is the number of observed child fields, which the chat subclass passes as zero.
   */
  public FragmentChatConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonClose, Button buttonStartChat, ImageView imageViewChat, ImageView tab,
      TextView textViewDescription1, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonStartChat = buttonStartChat;
    this.imageViewChat = imageViewChat;
    this.tab = tab;
    this.textViewDescription1 = textViewDescription1;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies observers of the property and requests
   * a rebind.
   */
  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated root is added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static FragmentChatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout resource and returns the binding created for it,
    // so the cast target must stay matched to that layout.
    return ViewDataBinding.<FragmentChatConfirmationBinding>inflateInternal(inflater, R.layout.fragment_chat_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatConfirmationBinding>inflateInternal(inflater, R.layout.fragment_chat_confirmation, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy already inflated from fragment_chat_confirmation.
   */
  public static FragmentChatConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChatConfirmationBinding)bind(component, view, R.layout.fragment_chat_confirmation);
  }
}
