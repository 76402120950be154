/*
 * Concrete binding that maps the layout's views into an array, wires in the included header, and
 * turns view model changes into header state. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and applies only the parts they select: the fixed icon and title when bit 0x4 is set, and
 * the back and close listeners when 0x2 or 0x4 is set. The header is a contained binding, so its
 * lifecycle owner, pending state and execution follow this binding. Two reusable listener objects
 * forward header clicks to the view model.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentInAppNotificationsDetailsBindingImpl extends FragmentInAppNotificationsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count of 3 matches the bindings array: slot 0 is the root, slot 1 the header
        // included at index 0, slot 2 the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {1},
            new int[] {R.layout.header_layout});
        sViewsWithIds = new SparseIntArray();
        // Putting the container at slot 2 lets the constructor cast bindings[2] to FrameLayout.
        sViewsWithIds.put(R.id.container_notification_details, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // view listeners
    private CloseClickListener mCloseClickListener;
    /**
     * Created lazily in executeBindings and then reused; setValue only changes which view model
     * they forward to.
     */
    private BackClickListener mBackClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentInAppNotificationsDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInAppNotificationsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the header, which is watched as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[1]
            );
        // Registering the header as contained routes its changes to onFieldChange and lets
        // executeBindingsOn run it.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings loads the icon and title and sets both
        // listeners, even before a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already triggers every branch of
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // This binding's flags do not cover the header's own state, so the header is invalidated
        // separately.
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
        // Even with clean flags here, work still pending in the header counts as pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 78 is the id of the viewModel variable
        if (78 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setViewModel((com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 selects only the listener branch; a new view model does not reload the icon
            // and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        // Only schedules a rebind; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner to the header ties its bindings to the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderBinding, int fieldId) {
        // 0 is the id for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a change of all header properties (field id 0) sets 0x1 and counts as
                    // handled; any other field id returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set by another thread during
            // this pass survive until the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerTextTitleAndroidResourcesStringMenuNotifications = null;
        android.graphics.drawable.Drawable headerHeaderIconAndroidDrawableIcNotificationsSmall = null;
        com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel viewModel = mViewModel;
        com.pelderix.juno.util.components.ButtonListener ViewModelOnBackClickedAndroidViewViewCom = null;
        com.pelderix.juno.util.components.ButtonListener ViewModelOnCloseClickedAndroidViewViewCom = null;

        // 0x6 is 0x2 or 0x4: a new view model or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {



                // For a null model both listener locals stay null, so the header's left and right
                // listeners are cleared. Otherwise setValue returns the cached listener itself.
                if (viewModel != null) {
                    // read viewModel::onCloseClicked
                    com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedAndroidViewViewCom = ((mCloseClickListener == null) ? (mCloseClickListener = new CloseClickListener()) : mCloseClickListener).setValue(viewModel);
                    // read viewModel::onBackClicked
                    com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedAndroidViewViewCom = ((mBackClickListener == null) ? (mBackClickListener = new BackClickListener()) : mBackClickListener).setValue(viewModel);


                    ViewModelOnCloseClickedAndroidViewViewCom = viewModelOnCloseClickedAndroidViewViewCom;
                    ViewModelOnBackClickedAndroidViewViewCom = viewModelOnBackClickedAndroidViewViewCom;
                }
        }
        // The icon and title come from resources and depend on no bound value, so they are loaded
        // only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {



                // read @drawable/ic_notifications_small
                headerHeaderIconAndroidDrawableIcNotificationsSmall = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_notifications_small);
                // read @string/menu_notifications
                headerTextTitleAndroidResourcesStringMenuNotifications = getRoot().getResources().getString(R.string.menu_notifications);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.header.setHeaderIcon(headerHeaderIconAndroidDrawableIcNotificationsSmall);
            this.header.setTextTitle(headerTextTitleAndroidResourcesStringMenuNotifications);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setLeftClickListener(ViewModelOnBackClickedAndroidViewViewCom);
            this.header.setRightClickListener(ViewModelOnCloseClickedAndroidViewViewCom);
        }
        // Runs the header's pending bindings right after its setters, so the new values appear in
        // this same pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    public static class CloseClickListener implements com.pelderix.juno.util.components.ButtonListener{
        /**
         * The model handleClick calls; it changes only through setValue.
         */
        private com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel value;
        public CloseClickListener setValue(com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to the
            // header to mean no listener.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            value.onCloseClicked();
        }
    }
    /**
     * Same pattern as CloseClickListener, but it calls onBackClicked and is set as the header's
     * left listener.
     */
    public static class BackClickListener implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel value;
        public BackClickListener setValue(com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            value.onBackClicked();
        }
    }
}
