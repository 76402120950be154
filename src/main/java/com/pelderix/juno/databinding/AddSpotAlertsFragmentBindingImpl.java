/*
 * Binds the add-spot-alerts screen to an AddSpotAlertsViewModel. It observes five LiveData fields
 * of the view model plus the included header binding, and records which ones changed as bit flags.
 * Setters and change callbacks set those bits under the object lock and request a rebind.
 * executeBindings then takes and clears the bits, reads only the view-model values whose bits are
 * set, and writes visibility, enabled state, drawables and header texts. Clicks on three buttons
 * come back through _internalCallbackOnClick by source id and go to the view model, while the
 * header's back button uses ButtonListenerImpl.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.BR;

/**
 * Implements the callback listener interface so each click wrapper made in the constructor can
 * call back into _internalCallbackOnClick with its own source id.
 */
public class AddSpotAlertsFragmentBindingImpl extends AddSpotAlertsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in total: index 7 holds the included header layout at root index 0,
        // index 8 the RecyclerView found by id, and the others the tagged views; the constructor
        // casts each slot by that index.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"header_transparent_layout_v3"},
            new int[] {7},
            new int[] {com.pelderix.juno.R.layout.header_transparent_layout_v3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.recycler_view_spot_alerts, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // variables
    private ButtonListenerImpl mBackClickListener;
    /**
     * Bit 1<<n marks local field n of onFieldChange (0x1 to 0x20), 0x40 a new view model and 0x80
     * a full invalidation; the initial -1 marks everything until invalidateAll replaces it. All
     * access is synchronized on this.
     */
    private long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mApplyChangesCallback;
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;
    @Nullable
    private final android.view.View.OnClickListener mToggleSpotAlertsCallback;

    public AddSpotAlertsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the nine-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddSpotAlertsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching the ids 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.addSpotButton.setTag(null);
        this.alertsSubtitle.setTag(null);
        this.alertsTextView.setTag(null);
        this.alertsToggle.setTag(null);
        this.cancelButton.setTag(null);
        // Registers the included header binding as a child of this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root view so this binding can later be looked up from it.
        setRootTag(root);
        // listeners
        mApplyChangesCallback = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCancelCallback = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mToggleSpotAlertsCallback = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass also runs the 0x80-only block
        // that attaches click listeners and sets the header title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is part of every mask executeBindings
                // tests, so this one bit forces a full recompute.
                mDirtyFlags = 0x80L;
        }
        // The header keeps its own dirty state, so it is invalidated separately.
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
        // Pending work in the included header counts as pending for this binding too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the only variable id this binding accepts; any other id returns false, telling the
        // caller the variable was not set here.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask executeBindings tests, so a new view model makes it re-read
            // all LiveData and re-register observers on the new instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its LiveData observers follow the same
        // lifecycle as this binding's.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type observed under that local id; an unknown id
        // returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpot((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot>) object, fieldId);
            case 1 :
                return onChangeViewModelSpotAlerts((androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.services.mapService.SpotAlert>>) object, fieldId);
            case 2 :
                return onChangeViewModelNewAlerts((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 4 :
                return onChangeViewModelGroupAlertsState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState>) object, fieldId);
            case 5 :
                return onChangeViewModelAreSpotAlertsDisabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSpot(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot> ViewModelSpot, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; notifications for any other
        // property id return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpotAlerts(androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.services.mapService.SpotAlert>> ViewModelSpotAlerts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewAlerts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNewAlerts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 is in none of the masks executeBindings tests, so a header change only
                    // leads to the closing executeBindingsOn(header) call.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupAlertsState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState> ViewModelGroupAlertsState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreSpotAlertsDisabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAreSpotAlertsDisabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for another pass instead of being lost. Bits above 0x80 are added
            // only to this local copy, to mark which branch of a conditional needs its inputs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSpotName = null;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.AppSpot> viewModelSpot = null;
        boolean viewModelSpotAlertsEmpty = false;
        androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState> viewModelGroupAlertsState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAreSpotAlertsDisabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNewAlerts = null;
        boolean viewModelGroupAlertsStateIsPaused = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAreSpotAlertsDisabled = false;
        com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel viewModel = mViewModel;
        java.util.List<com.pelderix.juno.services.mapService.SpotAlert> viewModelSpotAlertsGetValue = null;
        int mboundView4ViewModelSpotAlertsGetValueIsEmptyViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelderix.juno.services.mapService.SpotAlert>> viewModelSpotAlerts = null;
        int viewModelSpotAlertsGetValueIsEmptyViewGONEViewVISIBLE = 0;
        com.pelderix.juno.services.mapService.AppSpot viewModelSpotGetValue = null;
        java.lang.Boolean viewModelNewAlertsGetValue = null;
        java.lang.Boolean viewModelSpotGetValueMutedActionTriggers = null;
        boolean viewModelSpotGetValueMutedActionTriggersViewModelAreSpotAlertsDisabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNewAlerts = false;
        boolean addSpotButtonEnabled = false;
        java.lang.Boolean viewModelAreSpotAlertsDisabledGetValue1 = null;
        com.pelderix.juno.services.mapService.GroupAlertsState viewModelGroupAlertsStateGetValue = null;
        boolean alertsToggleInactive = false;
        android.graphics.drawable.Drawable alertsToggleBackground = null;
        android.graphics.drawable.Drawable alertsToggleNotificationsDrawable = null;
        android.graphics.drawable.Drawable alertsToggleImageDrawable = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedMViewModelBackClickListenerNull = null;

        // 0xf7 covers every field bit except the header's 0x8, plus 0x40 and 0x80; each nested
        // block then tests only the bits its output depends on.
        if ((dirtyFlags & 0xf7L) != 0) {


            // 0xc1 is spot (0x1) together with new view model (0x40) and full invalidation (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.spot
                        viewModelSpot = viewModel.getSpot();
                    }
                // Registering under local id 0 routes later changes of this LiveData to
                // onFieldChange case 0; with no view model, null is registered.
                updateLiveDataRegistration(0, viewModelSpot);


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModelSpot != null) {
                            // read viewModel.spot.getValue()
                            viewModelSpotGetValue = viewModelSpot.getValue();
                        }


                        // A null LiveData or null value leaves viewModelSpotName null, and that
                        // null becomes the header subtitle.
                        if (viewModelSpotGetValue != null) {
                            // read viewModel.spot.getValue().getName()
                            viewModelSpotName = viewModelSpotGetValue.getName();
                        }
                }
            }


            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spotAlerts
                        viewModelSpotAlerts = viewModel.getSpotAlerts();
                    }
                updateLiveDataRegistration(1, viewModelSpotAlerts);


                if (viewModelSpotAlerts != null) {
                    // read viewModel.spotAlerts.getValue()
                    viewModelSpotAlertsGetValue = viewModelSpotAlerts.getValue();
                }


                // A null list keeps viewModelSpotAlertsEmpty false, so it is shown the same way as
                // a non-empty list.
                if (viewModelSpotAlertsGetValue != null) {
                    // read viewModel.spotAlerts.getValue().isEmpty()
                    viewModelSpotAlertsEmpty = viewModelSpotAlertsGetValue.isEmpty();
                }
                // Example: an empty list makes mboundView4 VISIBLE and the subtitle, text view and
                // toggle GONE; a non-empty or null list gives the reverse.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelSpotAlertsEmpty) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.spotAlerts.getValue().isEmpty() ? View.VISIBLE : View.GONE
                mboundView4ViewModelSpotAlertsGetValueIsEmptyViewVISIBLEViewGONE = ((viewModelSpotAlertsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.spotAlerts.getValue().isEmpty() ? View.GONE : View.VISIBLE
                viewModelSpotAlertsGetValueIsEmptyViewGONEViewVISIBLE = ((viewModelSpotAlertsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // 0xe5 adds spot (0x1) and areSpotAlertsDisabled (0x20) to newAlerts (0x4), because
            // when newAlerts is false the button's enabled state depends on those two as well.
            if ((dirtyFlags & 0xe5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newAlerts
                        viewModelNewAlerts = viewModel.getNewAlerts();
                    }
                updateLiveDataRegistration(2, viewModelNewAlerts);


                if (viewModelNewAlerts != null) {
                    // read viewModel.newAlerts.getValue()
                    viewModelNewAlertsGetValue = viewModelNewAlerts.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newAlerts.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNewAlerts = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewAlertsGetValue);
                // safeUnbox turns a null Boolean into false, so a missing newAlerts value takes
                // the else branch and sets 0x40000, which makes the block below read spot and
                // areSpotAlertsDisabled.
                if((dirtyFlags & 0xe5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelNewAlerts) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }


            // The back handler can only change when the view model changes or everything is
            // invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {



                    // One ButtonListenerImpl is created lazily and reused; setValue only swaps the
                    // view model it forwards to.
                    if (viewModel != null) {
                        // read viewModel::onBackClicked
                        viewModelOnBackClickedMViewModelBackClickListenerNull = ((mBackClickListener == null) ? (mBackClickListener = new ButtonListenerImpl()) : mBackClickListener).setValue(viewModel);
                    }
            }


            // 0xf0 is groupAlertsState (0x10) and areSpotAlertsDisabled (0x20) plus 0xc0; both
            // values feed the toggle's background and icon, so they are read together.
            if ((dirtyFlags & 0xf0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupAlertsState
                        viewModelGroupAlertsState = viewModel.getGroupAlertsState();
                        // read viewModel.areSpotAlertsDisabled
                        viewModelAreSpotAlertsDisabled = viewModel.getAreSpotAlertsDisabled();
                    }
                updateLiveDataRegistration(4, viewModelGroupAlertsState);
                updateLiveDataRegistration(5, viewModelAreSpotAlertsDisabled);


                if (viewModelGroupAlertsState != null) {
                    // read viewModel.groupAlertsState.getValue()
                    viewModelGroupAlertsStateGetValue = viewModelGroupAlertsState.getValue();
                }
                if (viewModelAreSpotAlertsDisabled != null) {
                    // read viewModel.areSpotAlertsDisabled.getValue()
                    viewModelAreSpotAlertsDisabledGetValue1 = viewModelAreSpotAlertsDisabled.getValue();
                }


                // A null state LiveData or null value counts as not paused.
                if (viewModelGroupAlertsStateGetValue != null) {
                    // read viewModel.groupAlertsState.getValue().isPaused()
                    viewModelGroupAlertsStateIsPaused = viewModelGroupAlertsStateGetValue.isPaused();
                }
                // 0x4000 marks the not-paused branch, the only one that needs the on/off
                // notification icon computed further down.
                if((dirtyFlags & 0xf0L) != 0) {
                    if(viewModelGroupAlertsStateIsPaused) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.areSpotAlertsDisabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAreSpotAlertsDisabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAreSpotAlertsDisabledGetValue1);
                if((dirtyFlags & 0xf0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAreSpotAlertsDisabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x4000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAreSpotAlertsDisabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Runs when newAlerts is false. The 0xc1 and 0xf0 blocks may have been skipped in this
        // pass, for example when only newAlerts changed (0x4), so spot and areSpotAlertsDisabled
        // are fetched and registered again here.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.spot
                    viewModelSpot = viewModel.getSpot();
                    // read viewModel.areSpotAlertsDisabled
                    viewModelAreSpotAlertsDisabled = viewModel.getAreSpotAlertsDisabled();
                }
            updateLiveDataRegistration(0, viewModelSpot);
            updateLiveDataRegistration(5, viewModelAreSpotAlertsDisabled);


            if (viewModelSpot != null) {
                // read viewModel.spot.getValue()
                viewModelSpotGetValue = viewModelSpot.getValue();
            }
            if (viewModelAreSpotAlertsDisabled != null) {
                // read viewModel.areSpotAlertsDisabled.getValue()
                viewModelAreSpotAlertsDisabledGetValue1 = viewModelAreSpotAlertsDisabled.getValue();
            }


            // If spot or its value is null, mutedActionTriggers stays null and the comparison
            // below is made against null.
            if (viewModelSpotGetValue != null) {
                // read viewModel.spot.getValue().getMutedActionTriggers()
                viewModelSpotGetValueMutedActionTriggers = viewModelSpotGetValue.getMutedActionTriggers();
            }
                // read viewModel.spot.getValue().getMutedActionTriggers() != viewModel.areSpotAlertsDisabled.getValue()
                viewModelSpotGetValueMutedActionTriggersViewModelAreSpotAlertsDisabled = (viewModelSpotGetValueMutedActionTriggers != viewModelAreSpotAlertsDisabledGetValue1);
        }
        // Example: disabled false and paused true gives inactive true and the bg_gray_rounded
        // background; disabled false and not paused gives button_new_color_regular_default.
        if ((dirtyFlags & 0xf0L) != 0) {

                // read areSpotAlertsDisabled ? true : groupAlertsState.isPaused()
                alertsToggleInactive = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAreSpotAlertsDisabled) ? (true) : (viewModelGroupAlertsStateIsPaused));
            if((dirtyFlags & 0xf0L) != 0) {
                if(alertsToggleInactive) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                alertsToggleBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.alertsToggle.getContext(), ((alertsToggleInactive) ? (com.pelderix.juno.R.drawable.bg_gray_rounded) : (com.pelderix.juno.R.drawable.button_new_color_regular_default)));
        }
        // 0x4000 is set only in the not-paused branch, so this icon is built only when the next
        // block will use it.
        if ((dirtyFlags & 0x4000L) != 0) {

                // read areSpotAlertsDisabled ? ic_notifications_off_small : ic_notification_white
                alertsToggleNotificationsDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.alertsToggle.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxViewModelAreSpotAlertsDisabled) ? (com.pelderix.juno.R.drawable.ic_notifications_off_small) : (com.pelderix.juno.R.drawable.ic_notification_white)));
        }
        // Paused wins: the snooze icon replaces the on/off icon; otherwise the drawable built just
        // above is used.
        if ((dirtyFlags & 0xf0L) != 0) {

                // read groupAlertsState.isPaused() ? ic_snooze_notifications_gray : notifications drawable
                alertsToggleImageDrawable = ((viewModelGroupAlertsStateIsPaused) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.alertsToggle.getContext(), com.pelderix.juno.R.drawable.ic_snooze_notifications_gray)) : (alertsToggleNotificationsDrawable));
        }
        // Enabled whenever newAlerts is true; otherwise it takes the result of the != comparison
        // between mutedActionTriggers and the areSpotAlertsDisabled value.
        if ((dirtyFlags & 0xe5L) != 0) {

                // read viewModel.newAlerts.getValue() ? true : mutedActionTriggers != areSpotAlertsDisabled
                addSpotButtonEnabled = ((androidxDatabindingViewDataBindingSafeUnboxViewModelNewAlerts) ? (true) : (viewModelSpotGetValueMutedActionTriggersViewModelAreSpotAlertsDisabled));
        }
        if ((dirtyFlags & 0xe5L) != 0) {

            this.addSpotButton.setEnabled(addSpotButtonEnabled);
        }
        // 0x80 is set only by invalidateAll, so these fixed listeners and header settings are
        // applied on the first pass and after a full invalidation, not when only the view model
        // changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addSpotButton.setOnClickListener(mApplyChangesCallback);
            this.alertsToggle.setOnClickListener(mToggleSpotAlertsCallback);
            this.cancelButton.setOnClickListener(mCancelCallback);
            this.header.setHeaderIconsTint(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(), com.pelderix.juno.R.color.adtGrey_900));
            this.header.setRightButtonVisibility(android.view.View.INVISIBLE);
            this.header.setTextTitle(getRoot().getResources().getString(com.pelderix.juno.R.string.manage_spot_alerts_title));
        }
        // These visibilities were computed together from the same isEmpty result, so the list area
        // and the toggle row always swap as a pair.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.alertsSubtitle.setVisibility(viewModelSpotAlertsGetValueIsEmptyViewGONEViewVISIBLE);
            this.alertsTextView.setVisibility(viewModelSpotAlertsGetValueIsEmptyViewGONEViewVISIBLE);
            this.alertsToggle.setVisibility(viewModelSpotAlertsGetValueIsEmptyViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(mboundView4ViewModelSpotAlertsGetValueIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.alertsToggle, alertsToggleBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertsToggle, alertsToggleImageDrawable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Receives null when there is no view model.
            this.header.setLeftClickListener(viewModelOnBackClickedMViewModelBackClickListenerNull);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.header.setTextSubtitle(viewModelSpotName);
        }
        // The header is bound last, so the values written to it above take effect in this same
        // pass.
        executeBindingsOn(this.header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel viewModel = mViewModel;
        // mViewModel is read once into a local so the null check and the call use the same object;
        // with no view model every click is ignored.
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Source ids come from the wrappers made in the constructor: 1 is the toggle, 2 apply
        // changes, 3 cancel.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.onApplyChangesClicked()
                    viewModel.onApplyChangesClicked();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.onCancelClicked()
                    viewModel.onCancelClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    // read viewModel.onToggleSpotAlertsClicked()
                    viewModel.onToggleSpotAlertsClicked();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The header receives this object only after setValue got a non-null view model, so
         * handleClick calls value without a null check.
         */
        private com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.groups.viewModel.AddSpotAlertsViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass no listener at all rather
            // than one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
}
