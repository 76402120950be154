/*
 * Binds the settings screen to a SettingsViewModel. It shows or hides the included promo banner
 * from the bannerPromo LiveData and hands the banner and header two click listeners that forward
 * to the view model. It fills the header's icon, title and left-button visibility only on a full
 * refresh. setViewModel, invalidateAll and the change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, updates only the affected
 * views, then runs both included bindings.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are mapped: 0 is the root LinearLayout, 1 an inner ConstraintLayout, 2 the
        // header include, 3 the banner include and 4 the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The header include sits under slot 0, the root, while the banner include sits under slot
        // 1, the inner ConstraintLayout.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {2},
            new int[] {R.layout.header_layout});
        sIncludes.setIncludes(1, 
            new String[] {"info_card_simple_layout"},
            new int[] {3},
            new int[] {R.layout.info_card_simple_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewSettings, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    // variables
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    /**
     * Both listener fields start null, are created on first use in executeBindings and are then
     * reused, with setValue swapping in the current view model instead of allocating again.
     */
    private ButtonListenerImpl1 mViewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 headerSettings, 1 the bannerPromo LiveData and 2
        // bannerPromoNotification, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.pelderix.juno.databinding.InfoCardSimpleLayoutBinding) bindings[3]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        setContainedBinding(this.bannerPromoNotification);
        setContainedBinding(this.headerSettings);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit 0x10 set, so the first pass sets the header's fixed
        // values, both listeners and the banner state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x10, which the 0x1a, 0x18 and 0x10 checks in
                // executeBindings all match. It then invalidates both includes as well.
                mDirtyFlags = 0x10L;
        }
        headerSettings.invalidateAll();
        bannerPromoNotification.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (headerSettings.hasPendingBindings()) {
            return true;
        }
        if (bannerPromoNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 78 is the only variable this binding accepts; other ids return false and change
        // nothing.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in both the 0x1a and 0x18 groups, so a new view model re-reads the
            // banner and rebuilds both listeners. It skips the header's fixed values, which sit
            // under 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to both includes, so LiveData they bind is observed with the same
        // lifecycle.
        headerSettings.setLifecycleOwner(lifecycleOwner);
        bannerPromoNotification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSettings((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelBannerPromo((androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.dashBoard.ui.util.BannerNotification>) object, fieldId);
            case 2 :
                return onChangeBannerPromoNotification((com.pelderix.juno.databinding.InfoCardSimpleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderSettings(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderSettings, int fieldId) {
        // Only fieldId 0 sets a bit, here and in the two handlers below; any other id is reported
        // as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerPromo(androidx.lifecycle.MutableLiveData<com.pelderix.juno.features.dashBoard.ui.util.BannerNotification> ViewModelBannerPromo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is tested only by the 0x1a group, so a new banner value updates the
                    // banner's visibility and style alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerPromoNotification(com.pelderix.juno.databinding.InfoCardSimpleLayoutBinding BannerPromoNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so changes made during the update set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.dashBoard.ui.util.BannerNotification viewModelBannerPromoGetValue = null;
        androidx.lifecycle.LiveData<com.pelderix.juno.features.dashBoard.ui.util.BannerNotification> viewModelBannerPromo = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        boolean viewModelBannerPromoGetValueJavaLangObjectNull = false;
        int bannerPromoNotificationBannerTextAndroidVisibilityVISIBLEViewGONE = 0;
        com.pelderix.juno.features.settings.viewModel.SettingsViewModel viewModel = mViewModel;

        // 0x1a is the LiveData bit 0x2, the view-model bit 0x8 and the full-refresh bit 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.bannerPromo
                    viewModelBannerPromo = viewModel.getBannerPromo();
                }
                // Called even with a null view model; registering null drops the earlier observer,
                // so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(1, viewModelBannerPromo);


                // If the view model or its LiveData is null, the value stays null, so the banner
                // is set to GONE and setBannerStyle receives null. Any non-null BannerNotification
                // makes the banner VISIBLE.
                if (viewModelBannerPromo != null) {
                    // read viewModel.bannerPromo.getValue()
                    viewModelBannerPromoGetValue = viewModelBannerPromo.getValue();
                }


                // read (viewModel.bannerPromo.getValue()) != (null)
                viewModelBannerPromoGetValueJavaLangObjectNull = (viewModelBannerPromoGetValue) != (null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelBannerPromoGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read ((viewModel.bannerPromo.getValue()) != (null)) ? View.VISIBLE : View.GONE
            bannerPromoNotificationBannerTextAndroidVisibilityVISIBLEViewGONE = ((viewModelBannerPromoGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 covers the view-model and full-refresh bits. With a null view model both listener
        // locals stay null, and those nulls are then passed to the banner and header.
        if ((dirtyFlags & 0x18L) != 0) {


                // Each listener object is made once and reused; setValue stores this view model
                // and returns the same object.
                if (viewModel != null) {
                    // read viewModel::onBannerPromoClicked
                    viewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Visibility is set on the banner binding's root view, so the whole card is hidden
            // when there is no promo value.
            this.bannerPromoNotification.getRoot().setVisibility(bannerPromoNotificationBannerTextAndroidVisibilityVISIBLEViewGONE);
            this.bannerPromoNotification.setBannerStyle(viewModelBannerPromoGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.bannerPromoNotification.setBannerButtonClicked(viewModelOnBannerPromoClickedComAdtJunoUtilComponentsButtonListener);
            this.headerSettings.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // These header values do not depend on the view model, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.headerSettings.setHeaderIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.cog));
            this.headerSettings.setLeftButtonVisibility(4);
            this.headerSettings.setTextTitle(getRoot().getResources().getString(R.string.menu_settings));
        }
        // Included bindings run after their variables were set above, so the new values reach
        // their views in this same pass.
        executeBindingsOn(headerSettings);
        executeBindingsOn(bannerPromoNotification);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.SettingsViewModel value;
        /**
         * Stores the view model that handleClick will call, returning this for a non-null value
         * and null otherwise.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.SettingsViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void handleClick() {
            // Forwards the click to onCloseClicked on the view model from the latest setValue.
            this.value.onCloseClicked();
        }
    }
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.SettingsViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.SettingsViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void handleClick() {
            // Forwards the click to onBannerPromoClicked on the view model from the latest
            // setValue.
            this.value.onBannerPromoClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
