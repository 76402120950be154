/*
 * Declares the typed view references and the bindable view-model variable for the place search
 * layout, and provides static ways to obtain an instance. The inflate overloads inflate
 * R.layout.place_search_fragment, and bind wraps a view that is already inflated. Each uses the
 * default binding component unless the caller passes one, and setViewModel is left to a concrete
 * subclass.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel;

public abstract class PlaceSearchFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor from the views the subclass maps.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RecyclerView recyclerViewPlaces;

  @NonNull
  public final ImageView searchViewCloseIcon;

  @NonNull
  public final ConstraintLayout searchViewContainer;

  @NonNull
  public final EditText searchViewText;

  /**
   * Stays null until a view model is set; getViewModel returns whatever it holds.
   */
  @Bindable
  public PlaceSearchViewModel mViewModel;

  /**
   * _localFieldCount is passed through so the base class knows how many observable fields the
   * subclass will register.
   */
  public PlaceSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backButton, RecyclerView recyclerViewPlaces, ImageView searchViewCloseIcon,
      ConstraintLayout searchViewContainer, EditText searchViewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.searchViewCloseIcon = searchViewCloseIcon;
    this.searchViewContainer = searchViewContainer;
    this.searchViewText = searchViewText;
  }

  public abstract void setViewModel(@Nullable PlaceSearchViewModel viewModel);

  @Nullable
  public PlaceSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlaceSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default component; the deprecated four-argument form
    // lets a caller pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceSearchFragmentBinding>inflateInternal(inflater, R.layout.place_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, using a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceSearchFragmentBinding>inflateInternal(inflater, R.layout.place_search_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static PlaceSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlaceSearchFragmentBinding)bind(component, view, R.layout.place_search_fragment);
  }
}
