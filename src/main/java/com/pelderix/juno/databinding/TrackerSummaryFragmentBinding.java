/*
 * Holds typed references to the views of the tracker_summary_fragment layout, together with the
 * bindable TrackerSummaryViewModel. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing view tree. The overloads
 * without a component argument fall back to DataBindingUtil.getDefaultComponent(). A concrete
 * subclass implements setViewModel and decides how the model reaches the views; getViewModel
 * returns what was last stored.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerSummaryViewModel;

/**
 * Each view field is final and annotated NonNull, and is assigned once from the subclass's
 * constructor arguments.
 */
public abstract class TrackerSummaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSoundsGood;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout container3;

  /**
   * Not a view but the nested binding of an included header layout, so the header's own views are
   * reached through this object.
   */
  @NonNull
  public final HeaderTransparentLayoutV3Binding header;

  @NonNull
  public final ImageView imageViewContactPicture;

  @NonNull
  public final ImageView imageViewElbow;

  @NonNull
  public final ImageView imageViewElbowLarger;

  @NonNull
  public final ImageView imageViewNotification;

  @NonNull
  public final ImageView imageViewSupport;

  @NonNull
  public final ImageView imageViewTimer;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  /**
   * Kept as a field like the other lines even though its name marks it as invisible, so it stays
   * available for layout references.
   */
  @NonNull
  public final View lineInvisible;

  /**
   * The guardian contacts list; its adapter and items are supplied outside this binding.
   */
  @NonNull
  public final RecyclerView recyclerViewGuardianContacts;

  @NonNull
  public final TextView textViewContactName;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription4;

  @NonNull
  public final TextView textViewDescription5;

  @NonNull
  public final TextView textViewDescription6;

  @NonNull
  public final TextView textViewDescription7;

  @NonNull
  public final TextView textViewDescription8;

  @NonNull
  public final TextView textViewSubtitle1;

  @NonNull
  public final TextView textViewSubtitle2;

  @NonNull
  public final TextView textViewSubtitle3;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Marked Bindable so changes to the summary view model can be reported as a property change of
   * this binding.
   */
  @Bindable
  public TrackerSummaryViewModel mViewModel;

  /**
   * All views are assigned by position, so the subclass must pass them in this exact order;
   * several parameters share the View and TextView types, and a mix-up would still compile.
   */
  public TrackerSummaryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonSoundsGood, ConstraintLayout container,
      ConstraintLayout container3, HeaderTransparentLayoutV3Binding header,
      ImageView imageViewContactPicture, ImageView imageViewElbow, ImageView imageViewElbowLarger,
      ImageView imageViewNotification, ImageView imageViewSupport, ImageView imageViewTimer,
      View line1, View line2, View line3, View line5, View line6, View lineInvisible,
      RecyclerView recyclerViewGuardianContacts, TextView textViewContactName,
      TextView textViewDescription1, TextView textViewDescription4, TextView textViewDescription5,
      TextView textViewDescription6, TextView textViewDescription7, TextView textViewDescription8,
      TextView textViewSubtitle1, TextView textViewSubtitle2, TextView textViewSubtitle3,
      View view1, View view2, View view3, View view4) {
    // _localFieldCount tells the base class how many observable fields this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSoundsGood = buttonSoundsGood;
    this.container = container;
    this.container3 = container3;
    this.header = header;
    this.imageViewContactPicture = imageViewContactPicture;
    this.imageViewElbow = imageViewElbow;
    this.imageViewElbowLarger = imageViewElbowLarger;
    this.imageViewNotification = imageViewNotification;
    this.imageViewSupport = imageViewSupport;
    this.imageViewTimer = imageViewTimer;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.line6 = line6;
    this.lineInvisible = lineInvisible;
    this.recyclerViewGuardianContacts = recyclerViewGuardianContacts;
    this.textViewContactName = textViewContactName;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription4 = textViewDescription4;
    this.textViewDescription5 = textViewDescription5;
    this.textViewDescription6 = textViewDescription6;
    this.textViewDescription7 = textViewDescription7;
    this.textViewDescription8 = textViewDescription8;
    this.textViewSubtitle1 = textViewSubtitle1;
    this.textViewSubtitle2 = textViewSubtitle2;
    this.textViewSubtitle3 = textViewSubtitle3;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * The implementation must store the model in mViewModel and request a rebind.
   */
  public abstract void setViewModel(@Nullable TrackerSummaryViewModel viewModel);

  @Nullable
  public TrackerSummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrackerSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which is null unless one was
    // set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackerSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes root's layout
    // params.
    return ViewDataBinding.<TrackerSummaryFragmentBinding>inflateInternal(inflater, R.layout.tracker_summary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TrackerSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackerSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<TrackerSummaryFragmentBinding>inflateInternal(inflater, R.layout.tracker_summary_fragment, null, false, component);
  }

  public static TrackerSummaryFragmentBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackerSummaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tracker_summary_fragment layout, and the result is cast to
    // this type.
    return (TrackerSummaryFragmentBinding)bind(component, view, R.layout.tracker_summary_fragment);
  }
}
