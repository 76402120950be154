/*
 * Wires a layout made of a root LinearLayout, a resend button and an included header binding,
 * which is observed as local field 0. Setting the view model marks bit 0x2, and a full invalidate
 * marks 0x4 and also invalidates the header. executeBindings sets the header's fixed icon, title
 * and invisible left button only on a full rebind. It then gives the header a close-click listener
 * tied to the current view model and flushes the header's own bindings. Resend clicks reach
 * _internalCallbackOnClick through mCallback74 and are forwarded to the view model when one is
 * set.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class EmailLinkExpiredFragmentBindingImpl extends EmailLinkExpiredFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: slot 0 is the root, which includes header_layout into slot 2. Slots 3
        // to 5 are found by id through sViewsWithIds, and slot 1 holds the resend button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {2},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewLogo, 3);
        sViewsWithIds.put(R.id.textViewDescription_1, 4);
        sViewsWithIds.put(R.id.textViewDescription_2, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The single click listener for the resend button, created with source id 1 and routed back
     * into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Cached adapter reused across rebinds: setValue swaps its view model instead of allocating a
     * new listener on each pass.
     */
    @Nullable
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;

    private long mDirtyFlags = -1L;

    public EmailLinkExpiredFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmailLinkExpiredFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the header binding is tracked as field 0; see
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.buttonResend.setTag(null);
        // Registers the header as a child binding of this one.
        setContainedBinding(this.headerTitles);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback74 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and appears in both masks used by executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full rebind here also refreshes everything inside
        // it.
        headerTitles.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still pending in the header count as pending here.
        if (headerTitles.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model is the only variable this binding knows; any other id returns false.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass rebuild the header's close listener for the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header on the same lifecycle owner as this binding.
        headerTitles.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTitles((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderTitles(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderTitles, int fieldId) {
        // Field id 0 is the only change handled: it sets bit 0x1 and returns true. Any other id
        // returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonListenerImpl viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel viewModel = mViewModel;

        // Mask 0x6 covers a view-model change (0x2) or a full rebind (0x4). With a null view model
        // the local listener stays null, so the header's right click listener is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onCloseClicked()
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Setup that does not depend on the view model, done only on a full rebind (0x4).
            this.buttonResend.setOnClickListener(mCallback74);
            headerTitles.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.profile_id));
            headerTitles.setLeftButtonVisibility(4 /* android.view.View.INVISIBLE */);
            headerTitles.setTextTitle(getRoot().getResources().getString(R.string.login_title_header));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            headerTitles.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        // Runs the header's pending bindings now, after its variables were set above, so the
        // header and this layout update in the same pass.
        executeBindingsOn(headerTitles);
    }
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{

        private com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel value) {
            this.value = value;
            // Returns null for a null view model, so callers get either a listener holding a view
            // model or no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {

            // A close click goes straight to the view model stored by setValue.
            this.value.onCloseClicked();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback74 is the only callback. A click while no view
        // model is set does nothing.
        com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onResendClicked();
        }
    }
}
