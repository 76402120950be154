/*
 * Concrete binding that maps the layout's views into the base fields, records what changed in a
 * bit mask, and pushes view-model state into the views on each executeBindings. A new view model,
 * a change to its notifications LiveData or a header change ORs a bit into mDirtyFlags and may
 * request a rebind. executeBindings snapshots and clears the mask under the lock, then recomputes
 * only what the set bits cover. An empty list shows the empty-state refresh container and hides
 * the list one, and the header's right button calls the model's onCloseClicked through a reused
 * ButtonListenerImpl.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelderix.juno.R;

public class InAppNotificationsFragmentBindingImpl extends InAppNotificationsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in total; slot 0 (the root LinearLayout) includes header_layout,
        // whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {3},
            new int[] {R.layout.header_layout});
        // Views that have ids but no expressions get fixed slots 4 to 7 so mapBindings can place
        // them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewNotifications, 4);
        sViewsWithIds.put(R.id.imageViewEmptyState, 5);
        sViewsWithIds.put(R.id.textViewTitleEmptyState, 6);
        sViewsWithIds.put(R.id.textViewDescriptionEmptyState, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

    public InAppNotificationsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 8-element array. Slots 1 and 2 hold
        // the two swipe-refresh containers, which are not listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InAppNotificationsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: slot 0 is the header binding and slot 1 is
        // the notifications LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.headerSettings);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshEmptyList.setTag(null);
        this.swipeRefreshList.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first executeBindings fills the header and both
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 3 (0x8) only. That bit is in both masks executeBindings tests, 0xe and
                // 0xc, so the view-model branches run as well as the static header setup.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own pending state, so it is invalidated separately.
        headerSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local dirty bit is set or if the header binding still has
            // bindings to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 maps to a setter here. Any other id returns false, which tells the caller the
        // variable was not accepted.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is in both 0xe and 0xc, so the next pass rereads the notifications and
            // rebuilds the close listener.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under the same id that setVariable accepts, before
        // the rebind is requested.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header binding uses the same lifecycle as this one.
        headerSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot number (0 header, 1 notifications LiveData). Returning
        // true marks a change that needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSettings((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelNotifications((androidx.lifecycle.MutableLiveData<java.util.List<com.localytics.androidx.InboxCampaign>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderSettings(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderSettings, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled. Bit 0x1 is in neither 0xe nor 0xc, so a header change
            // only reaches executeBindingsOn(headerSettings) at the end of the pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNotifications(androidx.lifecycle.MutableLiveData<java.util.List<com.localytics.androidx.InboxCampaign>> ViewModelNotifications, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 (0x2) is in 0xe but not in 0xc, so a new list value recomputes the
                        // visibilities and leaves the close listener as is.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidxAppCompatResourcesGetDrawableContextRDrawableIcNotificationsSmall = null;
        com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel viewModel = mViewModel;
        java.util.List<com.localytics.androidx.InboxCampaign> viewModelNotificationsGetValue = null;
        int viewModelNotificationsValueIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String contextGetResourcesGetStringRStringMenuNotifications = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        int viewModelNotificationsValueIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelNotificationsValueIsEmpty = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.localytics.androidx.InboxCampaign>> viewModelNotifications = null;

        // Mask 0xe covers bits 1 to 3: the list changed, the model changed, or a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.notifications
                    viewModelNotifications = viewModel.getNotifications();
                }
                // Also called when the LiveData is null, so slot 1 stops observing the previous
                // model's LiveData when the model is replaced or cleared.
                updateLiveDataRegistration(1, viewModelNotifications);


                if (viewModelNotifications != null) {
                    // read viewModel.notifications.getValue()
                    viewModelNotificationsGetValue = viewModelNotifications.getValue();
                }


                if((dirtyFlags & 0xeL) != 0) {
                    // A null model, null LiveData or null value leaves isEmpty false, so the list
                    // container shows and the empty container hides.
                    if(viewModelNotificationsGetValue != null) {
                        // read viewModel.notifications.getValue().isEmpty()
                        viewModelNotificationsValueIsEmpty = viewModelNotificationsGetValue.isEmpty();
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelNotificationsValueIsEmpty) {
                                // These bits go only into the local dirtyFlags copy and record
                                // which branch of each visibility expression was taken.
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.notifications.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelNotificationsValueIsEmptyViewVISIBLEViewGONE = ((viewModelNotificationsValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.notifications.getValue().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelNotificationsValueIsEmptyViewGONEViewVISIBLE = ((viewModelNotificationsValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // Only a new model or a full invalidate rebuilds the listener. One
                // ButtonListenerImpl is created lazily and retargeted through setValue; a null
                // model gives the header a null listener.
                if ((dirtyFlags & 0xcL) != 0) {
                    // read (viewModel) != null
                    // read ((viewModel) != null) ? (viewModel::onCloseClicked) : (null)
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = ((viewModel) != null) ? (this.mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (this.mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()).setValue(viewModel) : this.mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener.setValue(viewModel) : null;
                }
        }
        // Bit 3 alone: the header icon and title are loaded from resources only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {



                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_notifications_small)
                androidxAppCompatResourcesGetDrawableContextRDrawableIcNotificationsSmall = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_notifications_small);
                // read R.string.menu_notifications
                contextGetResourcesGetStringRStringMenuNotifications = getRoot().getResources().getString(R.string.menu_notifications);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.headerSettings.setHeaderIcon(androidxAppCompatResourcesGetDrawableContextRDrawableIcNotificationsSmall);
            // INVISIBLE hides the header's left button but keeps the space it takes up.
            this.headerSettings.setLeftButtonVisibility(android.view.View.INVISIBLE);
            this.headerSettings.setTextTitle(contextGetResourcesGetStringRStringMenuNotifications);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.headerSettings.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: an empty list makes isEmpty true, so swipeRefreshEmptyList gets VISIBLE and
            // swipeRefreshList gets GONE. A list of three items gives the reverse.
            this.swipeRefreshEmptyList.setVisibility(viewModelNotificationsValueIsEmptyViewVISIBLEViewGONE);
            this.swipeRefreshList.setVisibility(viewModelNotificationsValueIsEmptyViewGONEViewVISIBLE);
        }
        // Runs after the header setters above, so the new icon, title and listener reach the
        // header's views in this same pass.
        executeBindingsOn(headerSettings);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel value;
        /**
         * Returns this for a non-null model and null otherwise, so the caller's ternary hands the
         * header either a working listener or none.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Calls onCloseClicked on the model stored by the most recent setValue.
            value.onCloseClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerSettings
        flag 1 (0x2L): viewModel.notifications
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.notifications.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.notifications.getValue().isEmpty() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.notifications.getValue().isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.notifications.getValue().isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
