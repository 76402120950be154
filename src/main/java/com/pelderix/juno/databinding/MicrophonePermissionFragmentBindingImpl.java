/*
 * Connects the microphone-permission screen's views to a MicrophonePermissionViewModel: it wires a
 * clickable container and the included header to that view model. Calls to setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits under a lock, clears them, and applies only the groups they mark. Bit 0x4
 * loads the header icon, the header title and the container click callback. Bits 0x2 or 0x4
 * refresh the header's back and close listeners. Container clicks reach _internalCallbackOnClick,
 * which calls onOpenSettings on the current view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class MicrophonePermissionFragmentBindingImpl extends MicrophonePermissionFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. Slot 0, the root, includes header_layout, whose binding is
        // stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {2},
            new int[] {R.layout.header_layout});
        // Maps view ids to slots 3 to 8 so mapBindings can place those views. Slots 0 and 1 are
        // not in this map, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewVoicePermission, 3);
        sViewsWithIds.put(R.id.textViewVoicePermissionTitle, 4);
        sViewsWithIds.put(R.id.textViewVoicePermissionDescription, 5);
        sViewsWithIds.put(R.id.imageViewSubscriptionIcon, 6);
        sViewsWithIds.put(R.id.textViewSubscriptionTitle, 7);
        sViewsWithIds.put(R.id.imageViewChevron, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Listener wrappers are created on the first bind that has a non-null view model. After that
     * they are reused and pointed at the current view model through setValue.
     */
    private ButtonListenerImpl mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener;
    private ButtonListenerImpl1 mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

    public MicrophonePermissionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-entry array that the private constructor
        // then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MicrophonePermissionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the header binding, which is id 0 in onFieldChange. The
        // slots are passed in the superclass parameter order, so the order runs 1, 2, 8, 6, 3, 7,
        // 5, 4 rather than ascending.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        // Registers header as a child binding of this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets 0x4 so the first binding pass loads resources, the click callback and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 passes both the 0x4 check and the 0x6
                // check in executeBindings. The header is invalidated too, so it rebinds its own
                // views.
                mDirtyFlags = 0x4L;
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
        // Reports pending work if this binding has dirty bits or the header still has unapplied
        // bindings.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted, and a null view model is allowed. Any other id returns false,
        // telling the caller the variable was not handled.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel ViewModel) {
        // The field is written before bit 0x2 is set. The same id 78 is sent to property
        // observers, and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to the header so both bindings follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only fieldId 0 of the header sets bit 0x1 and returns true. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so any bits set while binding runs call
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableComAdtJunoRDrawableSoundWhiteSmallViewGetContext = null;
        java.lang.String androidvisibilityVISIBLEGetRootGetResourcesGetStringCom = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;

        // Runs when the view model was set or everything was invalidated. With dirtyFlags 0x2, 0x2
        // & 0x6 is nonzero, so this block runs, while 0x2 & 0x4 is zero, so the icon and title are
        // skipped. If viewModel is null, both listeners stay null and are applied as null below,
        // which clears the header's buttons.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onBackClicked
                    viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnBackClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                    // read viewModel::onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl1()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        // Runs only after invalidateAll, because the icon, the title text and the container
        // callback do not depend on the view model.
        if ((dirtyFlags & 0x4L) != 0) {



            // read AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.sound_white_small)
            androidxAppcompatContentResAppCompatResourcesGetDrawableComAdtJunoRDrawableSoundWhiteSmallViewGetContext = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.sound_white_small);
            // read (getRoot().getResources().getString(R.string.voice_alert_header_title))
            androidvisibilityVISIBLEGetRootGetResourcesGetStringCom = (getRoot().getResources().getString(R.string.voice_alert_header_title));

            // batch finished
            this.container.setOnClickListener(mCallback1);
            this.header.setHeaderIcon(androidxAppcompatContentResAppCompatResourcesGetDrawableComAdtJunoRDrawableSoundWhiteSmallViewGetContext);
            this.header.setTextTitle(androidvisibilityVISIBLEGetRootGetResourcesGetStringCom);
        }
        if ((dirtyFlags & 0x6L) != 0) {



            // batch finished
            this.header.setLeftClickListener(viewModelOnBackClickedComAdtJunoUtilComponentsButtonListener);
            // Applied after the 0x4 block, so one full rebind sets the icon, the title and both
            // listeners in the same pass.
            this.header.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // batch finished
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    // callback impls
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel value;
        /**
         * Returns null when value is null, so the caller never receives a wrapper without a
         * target. Otherwise it returns this one reused instance.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Forwards a header left-button click to onBackClicked.
            this.value.onBackClicked();
        }
    }
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener {
        private com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel value;
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel value) {
            // Same null rule as ButtonListenerImpl.setValue.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Forwards a header right-button click to onCloseClicked.
            this.value.onCloseClicked();
        }
    }
    /**
     * sourceId and the view are not read, since only one callback, id 1, exists. mViewModel is
     * copied to a local once, so the null check and the call use the same object, and a click with
     * no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onOpenSettings();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
