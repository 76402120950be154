/*
 * Gives typed access to the views of the group_details_fragment layout and to the
 * GroupDetailsViewModel bound to it. Callers get an instance in one of two ways: a static inflate
 * method builds the view tree from that layout, and bind wraps a view tree that already exists.
 * Either way a concrete subclass is created, and its constructor receives each view and stores it
 * in a final field. The view model is held in mViewModel and is set only through the abstract
 * setViewModel, which subclasses implement; getViewModel just reads it back. The inflate and bind
 * overloads that take no component argument use DataBindingUtil's default component.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class GroupDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ReCenter;

  @NonNull
  public final TextView adminTag;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backButtonSpotAndMembers;

  @NonNull
  public final ImageView buttonCollapseScreen;

  @NonNull
  public final ImageView buttonManageMember;

  @NonNull
  public final ImageView buttonManageSpot;

  @NonNull
  public final ImageView buttonMapTypes;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ConstraintLayout detailsBottomSheet;

  @NonNull
  public final FloatingActionButton fabSosGroupDetails;

  @NonNull
  public final FloatingActionButton fabSosMemberDetails;

  @NonNull
  public final TextView groupLastAddress;

  @NonNull
  public final MapView groupMap;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout memberDetailsBottomSheet;

  @NonNull
  public final TextView memberLastUpdate;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView ownerTag;

  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final RecyclerView recyclerViewGroupMembers;

  @NonNull
  public final RecyclerView recyclerViewGroupSpots;

  @NonNull
  public final RecyclerView recyclerViewMapViewButtons;

  @NonNull
  public final RecyclerView recyclerViewMemberViewButtons;

  @NonNull
  public final TextView spotAddress;

  @NonNull
  public final ConstraintLayout spotDetailsBottomSheet;

  @NonNull
  public final ImageView spotImageView;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final TextView spotRadius;

  @NonNull
  public final TextView spotRadiusTitle;

  @NonNull
  public final LinearLayout spotsEmptyState;

  @NonNull
  public final ImageView tab;

  @NonNull
  public final TabLayout tabLayoutGroup;

  @NonNull
  public final ImageView tabMemberDetails;

  @NonNull
  public final ImageView tabSpotDetails;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @Bindable
  public GroupDetailsViewModel mViewModel;

  /**
   * Many parameters share a type, such as ImageView and TextView. The order of the arguments must
   * therefore match the order the subclass passes them, because a swap would still compile but
   * store the wrong view in a field.
   */
  public GroupDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ReCenter, TextView adminTag, ImageView backButton,
      ImageView backButtonSpotAndMembers, ImageView buttonCollapseScreen,
      ImageView buttonManageMember, ImageView buttonManageSpot, ImageView buttonMapTypes,
      ImageView buttonMore, ImageView chevron, ConstraintLayout detailsBottomSheet,
      FloatingActionButton fabSosGroupDetails, FloatingActionButton fabSosMemberDetails,
      TextView groupLastAddress, MapView groupMap, TextView groupName, ConstraintLayout header,
      ConstraintLayout memberDetailsBottomSheet, TextView memberLastUpdate, TextView memberName,
      TextView ownerTag, SeekBar radiusSeekBar, RecyclerView recyclerViewGroupMembers,
      RecyclerView recyclerViewGroupSpots, RecyclerView recyclerViewMapViewButtons,
      RecyclerView recyclerViewMemberViewButtons, TextView spotAddress,
      ConstraintLayout spotDetailsBottomSheet, ImageView spotImageView, TextView spotName,
      TextView spotRadius, TextView spotRadiusTitle, LinearLayout spotsEmptyState, ImageView tab,
      TabLayout tabLayoutGroup, ImageView tabMemberDetails, ImageView tabSpotDetails, View view6,
      View view7) {
    // The superclass keeps the binding component and the root view, and sizes its tracking of
    // observable local fields from _localFieldCount. The view references are stored after that and
    // cannot change, since every one of these fields is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.ReCenter = ReCenter;
    this.adminTag = adminTag;
    this.backButton = backButton;
    this.backButtonSpotAndMembers = backButtonSpotAndMembers;
    this.buttonCollapseScreen = buttonCollapseScreen;
    this.buttonManageMember = buttonManageMember;
    this.buttonManageSpot = buttonManageSpot;
    this.buttonMapTypes = buttonMapTypes;
    this.buttonMore = buttonMore;
    this.chevron = chevron;
    this.detailsBottomSheet = detailsBottomSheet;
    this.fabSosGroupDetails = fabSosGroupDetails;
    this.fabSosMemberDetails = fabSosMemberDetails;
    this.groupLastAddress = groupLastAddress;
    this.groupMap = groupMap;
    this.groupName = groupName;
    this.header = header;
    this.memberDetailsBottomSheet = memberDetailsBottomSheet;
    this.memberLastUpdate = memberLastUpdate;
    this.memberName = memberName;
    this.ownerTag = ownerTag;
    this.radiusSeekBar = radiusSeekBar;
    this.recyclerViewGroupMembers = recyclerViewGroupMembers;
    this.recyclerViewGroupSpots = recyclerViewGroupSpots;
    this.recyclerViewMapViewButtons = recyclerViewMapViewButtons;
    this.recyclerViewMemberViewButtons = recyclerViewMemberViewButtons;
    this.spotAddress = spotAddress;
    this.spotDetailsBottomSheet = spotDetailsBottomSheet;
    this.spotImageView = spotImageView;
    this.spotName = spotName;
    this.spotRadius = spotRadius;
    this.spotRadiusTitle = spotRadiusTitle;
    this.spotsEmptyState = spotsEmptyState;
    this.tab = tab;
    this.tabLayoutGroup = tabLayoutGroup;
    this.tabMemberDetails = tabMemberDetails;
    this.tabSpotDetails = tabSpotDetails;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Abstract, so the subclass tied to this layout decides how a new view model is stored and which
   * bound expressions are refreshed. The annotation allows null.
   */
  public abstract void setViewModel(@Nullable GroupDetailsViewModel viewModel);

  @Nullable
  public GroupDetailsViewModel getViewModel() {
    // Returns whatever is currently in mViewModel, or null if nothing has been stored yet.
    return mViewModel;
  }

  @NonNull
  public static GroupDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, using
    // DataBindingUtil.getDefaultComponent(). That call returns null unless a default component has
    // been registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the returned root has no parent, so the caller must
    // add it to a view hierarchy itself.
    return ViewDataBinding.<GroupDetailsFragmentBinding>inflateInternal(inflater, R.layout.group_details_fragment, null, false, component);
  }

  @NonNull
  public static GroupDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but it fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters for the inflated root view even when attachToRoot
    // is false. The view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<GroupDetailsFragmentBinding>inflateInternal(inflater, R.layout.group_details_fragment, root, attachToRoot, component);
  }

  public static GroupDetailsFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one. The view should be the root of a
    // group_details_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with the layout id, so the data binding runtime can choose
    // the binding class for that layout. The cast assumes the chosen class is this one.
    return (GroupDetailsFragmentBinding)bind(component, view, R.layout.group_details_fragment);
  }
}
