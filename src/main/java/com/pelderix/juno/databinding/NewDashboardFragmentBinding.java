/*
 * Declares the binding type for the new_dashboard_fragment layout. It holds one final reference to
 * each view with an id, a nested binding for the included banner notification card, and a bindable
 * NewDashboardViewModel slot. An instance comes from one of the static factories, which either
 * inflate the layout or bind a view that is already inflated. setViewModel is abstract, so the
 * concrete subclass decides how a view model is stored and applied; getViewModel only returns
 * mViewModel.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelderix.juno.R;
import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel;
import com.pelderix.juno.util.components.SlidingButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class NewDashboardFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button addPodButton;
    /**
     * A nested binding for an included layout rather than a plain view, so its own views are
     * reached through it.
     */
    @NonNull
    public final InfoCardSimpleLayoutBinding bannerNotification;
    @NonNull
    public final Button buttonChat;
    @NonNull
    public final SlidingButton buttonSlider;
    @NonNull
    public final Button buttonVideo;
    @NonNull
    public final CardView emptyPodsCard;
    @NonNull
    public final FloatingActionButton fabSOS;
    @NonNull
    public final AppCompatImageView guardians;
    @NonNull
    public final ConstraintLayout homeHeader;
    @NonNull
    public final ScrollView homeScrollView;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final Button joinPodButton;
    @NonNull
    public final TextView myPodsTitle;
    @NonNull
    public final AppCompatImageView notifications;
    @NonNull
    public final ImageView profilePictureView;
    @NonNull
    public final RecyclerView recyclerViewMyPods;
    @NonNull
    public final RecyclerView recyclerViewSafetyKit;
    @NonNull
    public final TextView safetyKitTitle;
    @NonNull
    public final ConstraintLayout secondaryContainer;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ConstraintLayout userContainer;
    @NonNull
    public final TextView userName;
    @Bindable
    public NewDashboardViewModel mViewModel;

    /**
     * Stores each view argument unchanged. _localFieldCount goes to the superclass, which uses it
     * for the number of observed fields.
     */
    public NewDashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button addPodButton, InfoCardSimpleLayoutBinding bannerNotification, Button buttonChat,
        SlidingButton buttonSlider, Button buttonVideo, CardView emptyPodsCard,
        FloatingActionButton fabSOS, AppCompatImageView guardians, ConstraintLayout homeHeader,
        ScrollView homeScrollView, ImageView imageView5, Button joinPodButton, TextView myPodsTitle,
        AppCompatImageView notifications, ImageView profilePictureView,
        RecyclerView recyclerViewMyPods, RecyclerView recyclerViewSafetyKit, TextView safetyKitTitle,
        ConstraintLayout secondaryContainer, SwipeRefreshLayout swipeRefresh, TextView textView11,
        TextView textView3, ConstraintLayout userContainer, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPodButton = addPodButton;
        this.bannerNotification = bannerNotification;
        this.buttonChat = buttonChat;
        this.buttonSlider = buttonSlider;
        this.buttonVideo = buttonVideo;
        this.emptyPodsCard = emptyPodsCard;
        this.fabSOS = fabSOS;
        this.guardians = guardians;
        this.homeHeader = homeHeader;
        this.homeScrollView = homeScrollView;
        this.imageView5 = imageView5;
        this.joinPodButton = joinPodButton;
        this.myPodsTitle = myPodsTitle;
        this.notifications = notifications;
        this.profilePictureView = profilePictureView;
        this.recyclerViewMyPods = recyclerViewMyPods;
        this.recyclerViewSafetyKit = recyclerViewSafetyKit;
        this.safetyKitTitle = safetyKitTitle;
        this.secondaryContainer = secondaryContainer;
        this.swipeRefresh = swipeRefresh;
        this.textView11 = textView11;
        this.textView3 = textView3;
        this.userContainer = userContainer;
        this.userName = userName;
    }

    /**
     * The concrete subclass stores the view model and schedules the rebind that applies it.
     */
    public abstract void setViewModel(@Nullable NewDashboardViewModel viewModel);

    @Nullable
    public NewDashboardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component, then calls the four-argument overload.
     */
    @NonNull
    public static NewDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its resource id. attachToRoot decides whether the new root is
        // added to root.
        return ViewDataBinding.<NewDashboardFragmentBinding>inflateInternal(inflater, R.layout.new_dashboard_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component, so the result is not attached anywhere.
     */
    @NonNull
    public static NewDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so only the component differs from the
        // overload above.
        return ViewDataBinding.<NewDashboardFragmentBinding>inflateInternal(inflater, R.layout.new_dashboard_fragment, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout, using the default component.
     */
    public static NewDashboardFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewDashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type for the new_dashboard_fragment layout id.
        return (NewDashboardFragmentBinding)bind(component, view, R.layout.new_dashboard_fragment);
    }
}
