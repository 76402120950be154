/*
 * Keeps the group plan details screen in step with a GroupPlanDetailsViewModel. It picks owner or
 * member texts, shows or hides the ask-owner and upgrade buttons, styles the button container and
 * wires the header's back action. Each change sets a bit in mDirtyFlags: setViewModel,
 * invalidateAll and the onChange handlers all do this. executeBindings later takes the bits under
 * the object lock, reads the view model's LiveData values and writes only the views whose masks
 * match. LiveData is observed in slots 0, 2, 3 and 4, and the included header binding uses slot 1.
 * Clicks on the two buttons return through _internalCallbackOnClick with source ids 1 and 2.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.BR;
import com.pelderix.juno.R;

public class GroupPlanDetailsFragmentBindingImpl extends GroupPlanDetailsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 11 bound slots, which matches the array size passed to mapBindings. The
        // container at index 1 holds the header_transparent_layout_v3 include, and that include is
        // stored at index 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {8},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        // These views are found by id alone and have no expressions. currentSelection lands at
        // index 9 and table at index 10, and the constructor casts them to ImageView and
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.currentSelection, 9);
        sViewsWithIds.put(com.pelderix.juno.R.id.table, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * mCallback6 carries source id 1 and is set on buttonUpgradePlan. mCallback7 carries id 2 and
     * is set on buttonAskOwner.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback7;
    // listeners
    private GroupPlanDetailsFragmentBindingImpl.ButtonListenerImpl mBackClickListenerImpl;

    public GroupPlanDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-element array. Its indexes must
        // match the casts in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GroupPlanDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots that onFieldChange dispatches, 0 to 4. Each cast
        // index must match the view's place in the layout, or the cast throws ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The tags were needed only by mapBindings to find each view. They are cleared once the
        // views are held in fields.
        this.buttonAskOwner.setTag(null);
        this.buttonContainer.setTag(null);
        this.buttonUpgradePlan.setTag(null);
        // Ties the included header binding to this one as its container.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.planDetailsDescription.setTag(null);
        this.planDetailsTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to refresh every section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable  com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the header's own LiveData bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGroupOwner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 2 :
                return onChangeViewModelOwnerHasPlanWithAllFeatures((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOwnerPlan((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupOwnerPlan>) object, fieldId);
            case 4 :
                return onChangeViewModelIsGroupOwnerForUpgrade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each slot handler reacts only to a whole-object change (BR._all). It sets that slot's bit
     * and returns true, and any other field id is ignored with false.
     */
    private boolean onChangeViewModelIsGroupOwner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGroupOwner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerHasPlanWithAllFeatures(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOwnerHasPlanWithAllFeatures, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerPlan(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupOwnerPlan> ViewModelOwnerPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGroupOwnerForUpgrade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsGroupOwnerForUpgrade, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsGroupOwner = null;
        boolean viewModelIsGroupOwnerGetValue = false;
        java.lang.String planDetailsDescriptionText = null;
        java.lang.String planDetailsTitleText = null;
        boolean viewModelIsNotGroupOwner = false;
        GroupPlanDetailsFragmentBindingImpl.ButtonListenerImpl viewModelOnBackClickedListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsGroupOwnerForUpgrade = null;
        boolean viewModelIsGroupOwnerForUpgradeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOwnerHasPlanWithAllFeatures = null;
        boolean viewModelOwnerHasPlanWithAllFeaturesGetValue = false;
        boolean viewModelOwnerLacksPlanWithAllFeatures = false;
        boolean ownerLacksPlanWithAllFeatures = false;
        java.lang.String mboundView5Text = null;
        int buttonAskOwnerVisibility = 0;
        int buttonUpgradePlanVisibility = 0;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.GroupOwnerPlan> viewModelOwnerPlan = null;
        com.pelderix.juno.services.mapService.GroupOwnerPlan viewModelOwnerPlanGetValue = null;
        boolean viewModelOwnerPlanGetValueIsForSale = false;
        boolean viewModelOwnerPlanNotForSale = false;
        boolean showOwnerDescription = false;
        android.graphics.drawable.Drawable buttonContainerBackground = null;
        int mboundView5Visibility = 0;
        com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7dL) != 0) {
            // isGroupOwner feeds the title and description (0x61), the ask-owner section (0x65)
            // and the container section (0x6d).
            if ((dirtyFlags & 0x6dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isGroupOwner()
                    viewModelIsGroupOwner = viewModel.isGroupOwner();
                }
                // Re-points slot 0 at the current LiveData, or at null when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelIsGroupOwner);

                if (viewModelIsGroupOwner != null) {
                    // read viewModel.isGroupOwner().getValue()
                    viewModelIsGroupOwnerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGroupOwner.getValue());
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsGroupOwnerGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                // For an owner, 0x1000 is one of the bits in the 0x111000 test below, so the
                // features flag gets read. 0x800 triggers nothing further.
                if((dirtyFlags & 0x6dL) != 0) {
                    if(viewModelIsGroupOwnerGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                        planDetailsDescriptionText = ((viewModelIsGroupOwnerGetValue) ? planDetailsDescription.getResources().getString(R.string.group_plan_details_owner_description_1) : planDetailsDescription.getResources().getString(R.string.group_plan_details_member_description_1));
                        planDetailsTitleText = ((viewModelIsGroupOwnerGetValue) ? planDetailsTitle.getResources().getString(R.string.group_plan_details_owner_title) : planDetailsTitle.getResources().getString(R.string.group_plan_details_member_title));
                }
                // For a non-owner in the ask-owner section, 0x10000 also triggers the features
                // read below.
                if((dirtyFlags & 0x65L) != 0) {

                        // read !viewModel.isGroupOwner().getValue()
                        viewModelIsNotGroupOwner = !viewModelIsGroupOwnerGetValue;
                    if((dirtyFlags & 0x65L) != 0) {
                        if(viewModelIsNotGroupOwner) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                }
            }
            // The back listener depends only on the view model object, so it is rebound just on a
            // full refresh or a new model (0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        if (mBackClickListenerImpl == null) {
                            mBackClickListenerImpl = new ButtonListenerImpl();
                        }
                        viewModelOnBackClickedListener = mBackClickListenerImpl.setValue(viewModel);
                    }
            }
            // Reads the same isGroupOwner() LiveData again, this time registered in slot 4. That
            // gives the upgrade button section its own trigger bit, 0x10.
            if ((dirtyFlags & 0x74L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGroupOwner()
                        viewModelIsGroupOwnerForUpgrade = viewModel.isGroupOwner();
                    }
                    updateLiveDataRegistration(4, viewModelIsGroupOwnerForUpgrade);

                    if (viewModelIsGroupOwnerForUpgrade != null) {
                        // read viewModel.isGroupOwner().getValue()
                        viewModelIsGroupOwnerForUpgradeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsGroupOwnerForUpgrade.getValue());
                    }
                if((dirtyFlags & 0x74L) != 0) {
                    // 0x100000 (owner) triggers the features read as well.
                    if(viewModelIsGroupOwnerForUpgradeGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        // the features flag is only read when one of the branches above needs it
        if ((dirtyFlags & 0x111000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOwnerHasPlanWithAllFeatures()
                    viewModelOwnerHasPlanWithAllFeatures = viewModel.getOwnerHasPlanWithAllFeatures();
                }
                // Slot 2 is registered only when one of those branch bits was set. An unset value
                // unboxes to false, so the owner counts as lacking features.
                updateLiveDataRegistration(2, viewModelOwnerHasPlanWithAllFeatures);

                if (viewModelOwnerHasPlanWithAllFeatures != null) {
                    // read viewModel.getOwnerHasPlanWithAllFeatures().getValue()
                    viewModelOwnerHasPlanWithAllFeaturesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOwnerHasPlanWithAllFeatures.getValue());
                }

                viewModelOwnerLacksPlanWithAllFeatures = !viewModelOwnerHasPlanWithAllFeaturesGetValue;
        }
        if ((dirtyFlags & 0x6dL) != 0) {

                // read isGroupOwner && !ownerHasPlanWithAllFeatures
                ownerLacksPlanWithAllFeatures = ((viewModelIsGroupOwnerGetValue) ? (viewModelOwnerLacksPlanWithAllFeatures) : (false));
            if((dirtyFlags & 0x6dL) != 0) {
                if(ownerLacksPlanWithAllFeatures) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x65L) != 0) {
                if(ownerLacksPlanWithAllFeatures) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x65L) != 0) {
                    // An owner lacking features gets owner_description_2. Every other case gets
                    // member_description_3.
                    mboundView5Text = ((ownerLacksPlanWithAllFeatures) ? mboundView5.getResources().getString(R.string.group_plan_details_owner_description_2) : mboundView5.getResources().getString(R.string.group_plan_details_member_description_3));
            }
        }
        if ((dirtyFlags & 0x65L) != 0) {

                // read !isGroupOwner && !ownerHasPlanWithAllFeatures
                boolean memberCanAskOwner = ((viewModelIsNotGroupOwner) ? (viewModelOwnerLacksPlanWithAllFeatures) : (false));
            if((dirtyFlags & 0x65L) != 0) {
                if(memberCanAskOwner) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            buttonAskOwnerVisibility = ((memberCanAskOwner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x74L) != 0) {

                // read isGroupOwner && !ownerHasPlanWithAllFeatures
                boolean ownerCanUpgradePlan = ((viewModelIsGroupOwnerForUpgradeGetValue) ? (viewModelOwnerLacksPlanWithAllFeatures) : (false));
            if((dirtyFlags & 0x74L) != 0) {
                if(ownerCanUpgradePlan) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            buttonUpgradePlanVisibility = ((ownerCanUpgradePlan) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // the owner plan is only read when the owner doesn't lack features
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOwnerPlan()
                    viewModelOwnerPlan = viewModel.getOwnerPlan();
                }
                // Slot 3 is registered only on the 0x200000 path. A null plan, or a plan that is
                // not for sale, makes viewModelOwnerPlanNotForSale true.
                updateLiveDataRegistration(3, viewModelOwnerPlan);

                if (viewModelOwnerPlan != null) {
                    // read viewModel.getOwnerPlan().getValue()
                    viewModelOwnerPlanGetValue = viewModelOwnerPlan.getValue();
                }

                if (viewModelOwnerPlanGetValue != null) {
                    // read viewModel.getOwnerPlan().getValue().isForSale()
                    viewModelOwnerPlanGetValueIsForSale = viewModelOwnerPlanGetValue.isForSale();
                }
                viewModelOwnerPlanNotForSale = !viewModelOwnerPlanGetValueIsForSale;
        }
        if ((dirtyFlags & 0x6dL) != 0) {

                // This is true when the owner lacks features, and otherwise when the plan is not
                // for sale. For example, a member whose owner's plan is for sale gets false: the
                // container has no background and mboundView5 is GONE.
                showOwnerDescription = ((ownerLacksPlanWithAllFeatures) ? (true) : (viewModelOwnerPlanNotForSale));
            if((dirtyFlags & 0x6dL) != 0) {
                if(showOwnerDescription) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            // The drawable is loaded only when the description is shown. A null background clears
            // any earlier one.
            buttonContainerBackground = ((showOwnerDescription) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonContainer.getContext(), R.drawable.bg_gray_rounded_corners_4)) : (null));
            mboundView5Visibility = ((showOwnerDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Click listeners, header tint and the hidden right button never change, so they are
        // applied only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.buttonAskOwner.setOnClickListener(mCallback7);
            this.buttonUpgradePlan.setOnClickListener(mCallback6);
            this.header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
        }
        // Each view is written under the same mask its value was computed under, so a view is
        // touched only when its inputs may have changed.
        if ((dirtyFlags & 0x65L) != 0) {
            this.buttonAskOwner.setVisibility(buttonAskOwnerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
        }
        if ((dirtyFlags & 0x6dL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonContainer, buttonContainerBackground);
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            this.buttonUpgradePlan.setVisibility(buttonUpgradePlanVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.header.setLeftClickListener(viewModelOnBackClickedListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planDetailsDescription, planDetailsDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planDetailsTitle, planDetailsTitleText);
        }
        // Runs the header's own pending bindings after this binding has set its values.
        executeBindingsOn(header);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUpgradePlanClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAskOwnerToUpgradeClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel value;
        /**
         * Returns null for a null model, so the header gets no listener. handleClick dereferences
         * value without a check, so this instance is handed out only while value is non-null.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.GroupPlanDetailsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void handleClick(){
            this.value.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
