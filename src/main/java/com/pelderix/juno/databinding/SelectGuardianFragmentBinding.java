/*
 * Binds the select_guardian_fragment layout: a base type that holds its twenty views as final
 * fields and a bindable SelectGuardianViewModel, and offers static inflate and bind factories.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * bind(View, Object) casts what ViewDataBinding.bind returns for it. The concrete object therefore
 * comes from the data binding library, not from a constructor call here. setViewModel is left
 * abstract; a subclass stores the model in mViewModel, which getViewModel then returns.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.SelectGuardianViewModel;

/**
 * Callers get instances through inflate or bind. The constructor receives views that have already
 * been looked up, so nothing here searches the view hierarchy.
 */
public abstract class SelectGuardianFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonSelectContacts;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout containerADT;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * The subclass shows and hides groupEmptyList and groupGuardianList together from the guardian
   * contact count: when one is VISIBLE the other is INVISIBLE.
   */
  @NonNull
  public final Group groupEmptyList;

  @NonNull
  public final Group groupGuardianList;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RecyclerView recyclerViewGuardians;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TextView textViewDescription3;

  @NonNull
  public final TextView textViewDescription4;

  @NonNull
  public final TextView textViewDescriptionB;

  /**
   * The subclass makes textViewError VISIBLE only while the permission state equals
   * NEVER_ASK_AGAIN, and INVISIBLE otherwise.
   */
  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewTitle1;

  @NonNull
  public final TextView textViewTitle2;

  /**
   * This is the observable viewModel property. The subclass assigns it in setViewModel, then
   * notifies property 78 and schedules a rebind.
   */
  @Bindable
  public SelectGuardianViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base tracks; the subclass passes 4, one
   * per LiveData it watches. The views must arrive in exactly this order, because each one is
   * stored in the matching field without any check.
   */
  public SelectGuardianFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, ImageButton buttonClose, Button buttonContinue,
      Button buttonSelectContacts, CheckBox checkBox, ConstraintLayout containerADT, View divider1,
      View divider2, Group groupEmptyList, Group groupGuardianList, ImageView imageViewImage,
      ImageView imageViewLogo, RecyclerView recyclerViewGuardians, ImageView tab,
      TextView textViewDescription3, TextView textViewDescription4, TextView textViewDescriptionB,
      TextView textViewError, TextView textViewTitle1, TextView textViewTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.buttonContinue = buttonContinue;
    this.buttonSelectContacts = buttonSelectContacts;
    this.checkBox = checkBox;
    this.containerADT = containerADT;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.groupEmptyList = groupEmptyList;
    this.groupGuardianList = groupGuardianList;
    this.imageViewImage = imageViewImage;
    this.imageViewLogo = imageViewLogo;
    this.recyclerViewGuardians = recyclerViewGuardians;
    this.tab = tab;
    this.textViewDescription3 = textViewDescription3;
    this.textViewDescription4 = textViewDescription4;
    this.textViewDescriptionB = textViewDescriptionB;
    this.textViewError = textViewError;
    this.textViewTitle1 = textViewTitle1;
    this.textViewTitle2 = textViewTitle2;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Null is accepted; with a
   * null model every click and checkbox callback does nothing.
   */
  public abstract void setViewModel(@Nullable SelectGuardianViewModel viewModel);

  @Nullable
  public SelectGuardianViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false the view is not added to root,
   * but root still supplies the layout parameters.
   */
  @NonNull
  public static SelectGuardianFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectGuardianFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectGuardianFragmentBinding>inflateInternal(inflater, R.layout.select_guardian_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static SelectGuardianFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectGuardianFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectGuardianFragmentBinding>inflateInternal(inflater, R.layout.select_guardian_fragment, null, false, component);
  }

  /**
   * view must be the root of an inflated select_guardian_fragment layout; the library's result is
   * cast to this type.
   */
  public static SelectGuardianFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectGuardianFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectGuardianFragmentBinding)bind(component, view, R.layout.select_guardian_fragment);
  }
}
