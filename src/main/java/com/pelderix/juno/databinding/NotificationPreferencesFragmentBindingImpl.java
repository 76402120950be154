/*
 * Connects the notification preferences screen to its view model. It fills an included header with
 * fixed titles, tint and a back action, and shows the snooze state as text, text color and a
 * switch position. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then updates only the
 * views whose inputs changed. The alert state LiveData stays registered in observed slot 1, so its
 * changes trigger a new pass, and switch clicks and header back clicks go back to the view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the snooze switch's click wrapper, built with source
 * id 1, calls back into _internalCallbackOnClick.
 */
public class NotificationPreferencesFragmentBindingImpl extends NotificationPreferencesFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are six bound slots, and index 0 is the root, which contains the header layout
        // included at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] { "header_transparent_layout_v3" },
                new int[] { 3 },
                new int[] { R.layout.header_transparent_layout_v3 });
        // Views that have ids but no binding tag are found by id and placed at the given indices:
        // the snooze icon at 4 and the group alerts label at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.snooze_icon, 4);
        sViewsWithIds.put(R.id.snooze_groups_alerts, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @Nullable
    private final View.OnClickListener snoozeClickListener;
    // listeners
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;

    /**
     * Pending-change bits are 0x1 header changed, 0x2 alert state LiveData changed, 0x4 view model
     * replaced and 0x8 full rebind. Bits 0x10 through 0x200 are set only on the local copy in
     * executeBindings, to pick branches. The -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    public NotificationPreferencesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-element array in the slot order given by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NotificationPreferencesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 is the header binding and slot 1 is the
        // alert state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        // The tags used to locate views during mapping are cleared so they do not remain on the
        // views.
        this.alertsState.setTag(null);
        // Registers the included header as a child so that its bindings run within this binding's
        // pass.
        setContainedBinding(this.header);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.switchSnoozeAlerts.setTag(null);
        setRootTag(root);
        // listeners
        snoozeClickListener = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets the static header content and
        // the switch click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 alone is enough because the 0xe, 0xc and 0x8
                // masks all contain it, and the remaining bits are derived inside the 0xe branch.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own flags, so it is invalidated separately.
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
        // Pending work in the included header also counts as pending here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 78 is the only variable this layout accepts; any other id returns false and changes
        // nothing.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns both the alert state branch (0xe) and the back-listener branch (0xc).
            mDirtyFlags |= 0x4L;
        }
        // Property callbacks are notified with id 78 before the rebind is scheduled.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the header binding uses the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot used at registration: 0 for the header and 1 for the
        // LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding) object, fieldId);
            case 1 :
                return onChangeViewModelAlertState((androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderTransparentLayoutV3Binding Header, int fieldId) {
        // Only field id 0 sets a bit and returns true; any other id leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlertState(androidx.lifecycle.MutableLiveData<com.pelderix.juno.services.mapService.GroupAlertsState> ViewModelAlertState, int fieldId) {
        // Bit 0x2 reruns the 0xe branch, which re-reads the state value and updates the text,
        // color and switch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAlertsStatePausedViewAdtPrimary500AndroidColorViewModelAlertsStateIsPausedViewAdtGrey700 = 0;
        boolean viewModelAlertsStateIsPaused = false;
        androidx.lifecycle.LiveData<com.pelderix.juno.services.mapService.GroupAlertsState> viewModelAlertState = null;
        // Read once into a local so that the whole pass works with a single view model.
        com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel viewModel = mViewModel;
        java.lang.String viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringRString = null;
        java.lang.String viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R = null;
        com.pelderix.juno.services.mapService.GroupAlertsState viewModelAlertsState = null;
        java.lang.String viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0 = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        boolean viewModelAlertsStateIsPausedUntilNull = false;

        // Mask 0xe covers a LiveData change, a new view model or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.alertState
                    viewModelAlertState = viewModel.getAlertState();
                }
            // Keeps slot 1 observing the LiveData of the current view model, so that value changes
            // reach onChangeViewModelAlertState.
            updateLiveDataRegistration(1, viewModelAlertState);


            if (viewModelAlertState != null) {
                // read viewModel.alertState.getValue()
                viewModelAlertsState = viewModelAlertState.getValue();
            }


                // A null view model, LiveData or value leaves isPaused false, which shows the off
                // text in grey with the switch unchecked.
                if (viewModelAlertsState != null) {
                    // read viewModel.alertState.getValue().isPaused
                    viewModelAlertsStateIsPaused = viewModelAlertsState.isPaused();
                }
            // Branch bits are set on the local copy only; when the state is paused, 0x200 enables
            // the paused-until text below.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelAlertsStateIsPaused) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.alertState.getValue().isPaused ? @color/adtPrimary_500 : @color/adtGrey_700
                viewModelAlertsStatePausedViewAdtPrimary500AndroidColorViewModelAlertsStateIsPausedViewAdtGrey700 = viewModelAlertsStateIsPaused ? getColorFromResource(alertsState, R.color.adtPrimary_500) : getColorFromResource(alertsState, R.color.adtGrey_700);
        }
        // Runs only when the state is paused. It re-reads the LiveData and its value, then checks
        // whether a paused-until string is present.
        if ((dirtyFlags & 0x200L) != 0) {



                if (viewModel != null) {
                    // read viewModel.alertState
                    viewModelAlertState = viewModel.getAlertState();
                }
            updateLiveDataRegistration(1, viewModelAlertState);


            if (viewModelAlertState != null) {
                // read viewModel.alertState.getValue()
                viewModelAlertsState = viewModelAlertState.getValue();
            }


                if (viewModelAlertsState != null) {
                    // read viewModel.alertState.getValue().isPausedUntil
                    viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringRString = viewModelAlertsState.isPausedUntil();
                }


                // read viewModel.alertState.getValue().isPausedUntil == null
                viewModelAlertsStateIsPausedUntilNull = (viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringRString) == (null);
            // Bit 0x80 marks a missing end time and 0x40 a present one.
            if((dirtyFlags & 0x200L) != 0) {
                if(viewModelAlertsStateIsPausedUntilNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // For example, if isPausedUntil returns a string S, then 0x40 is set and the text becomes
        // R.string.until formatted with S.
        if ((dirtyFlags & 0x40L) != 0) {

            viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0 = alertsState.getResources().getString(R.string.until, viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringRString);
        }
        // A paused state with no end time uses the snooze_indefinitely text instead.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModelAlertsStateIsPausedUntilNull) {
                    viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R = alertsState.getResources().getString(R.string.snooze_indefinitely);
                } else {
                    viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R = viewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0;
                }
        }
        // When the state is not paused the text is always R.string.off, whatever the end time;
        // when it is paused, the text chosen above is kept.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModelAlertsStateIsPaused) {
                    viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R = viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R;
                } else {
                    viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R = alertsState.getResources().getString(R.string.off);
                }
        }
        // Mask 0xc means a new view model or a full rebind. The wrapper object is created once and
        // reused, and only its target changes.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = ((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel);
                }
        }
        // Text, color and switch position are written together from the values computed above.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertsState, viewAlertsStateResourcesGetStringRStringViewModelAlertsStateIsPausedUntilViewAlertsStateResourcesGetStringR0R);
            this.alertsState.setTextColor(viewModelAlertsStatePausedViewAdtPrimary500AndroidColorViewModelAlertsStateIsPausedViewAdtGrey700);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchSnoozeAlerts, viewModelAlertsStateIsPaused);
        }
        // The fixed header content and the switch click listener are set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.header.setHeaderIconsTint(getColorFromResource(getRoot(), R.color.adtGrey_900));
            this.header.setRightButtonVisibility(4);
            this.header.setTextSubtitle(getRoot().getResources().getString(R.string.setting_notifications_subtitle));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.setting_notifications));
            this.switchSnoozeAlerts.setOnClickListener(snoozeClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model the listener local stays null, so the header receives a null left
            // click listener.
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Runs the header's own pending bindings within this pass.
        executeBindingsOn(header);
    }
    /**
     * Adapts the view model to ButtonListener for the header's back button. setValue returns null
     * for a null view model, so in that case no listener is installed.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }
    /**
     * Only one click source exists (id 1, the snooze switch), so sourceId is not checked. The view
     * model is read at click time, so a click after setViewModel reaches the new one; with no view
     * model the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSnoozeAlertsClicked();
        }
    }
}
