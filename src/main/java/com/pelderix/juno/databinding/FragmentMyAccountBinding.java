/*
 * Declares the typed binding for the fragment_my_account layout. Six final fields carry the
 * included header binding, the camera, gallery and profile image views, the profile RecyclerView
 * and the name text, all set once by a subclass constructor. mViewModel holds the bindable
 * MyAccountViewModel, which subclasses assign in setViewModel. The inflate overloads build
 * R.layout.fragment_my_account and the bind overloads attach to a view that is already inflated;
 * those without a component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel;

public abstract class FragmentMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ImageView imageViewCamera;

  @NonNull
  public final ImageView imageViewGallery;

  @NonNull
  public final ImageView imageViewProfilePicture;

  @NonNull
  public final RecyclerView recyclerViewPersonalProfile;

  @NonNull
  public final TextView textViewName;

  @Bindable
  public MyAccountViewModel mViewModel;

  /**
   * Every view argument is stored unchanged in a final field, so the subclass must pass them in
   * this exact order.
   */
  public FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayoutBinding header, ImageView imageViewCamera, ImageView imageViewGallery,
      ImageView imageViewProfilePicture, RecyclerView recyclerViewPersonalProfile,
      TextView textViewName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imageViewCamera = imageViewCamera;
    this.imageViewGallery = imageViewGallery;
    this.imageViewProfilePicture = imageViewProfilePicture;
    this.recyclerViewPersonalProfile = recyclerViewPersonalProfile;
    this.textViewName = textViewName;
  }

  public abstract void setViewModel(@Nullable MyAccountViewModel viewModel);

  @Nullable
  public MyAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root can still supply
    // layout params without the tree being attached.
    return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is neither attached nor given layout
    // params from a parent.
    return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, null, false, component);
  }

  public static FragmentMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_my_account, since bind resolves
    // the binding class from that layout id.
    return (FragmentMyAccountBinding)bind(component, view, R.layout.fragment_my_account);
  }
}
