/*
 * Binds the email verification layout to an EmailVerificationViewModel: the constructor resolves
 * views from a mapped bindings array, observers and setters record what changed as bits in
 * mDirtyFlags, and executeBindings pushes only the affected values into the views. The bits are
 * 0x1 for the hidden email LiveData, 0x2 for the first-name LiveData, 0x4 for the included header,
 * 0x8 for a replaced view model and 0x10 for full invalidation. Clicks on the resend button and
 * the create-account container reach the view model through _internalCallbackOnClick. The header's
 * close button reaches it through ButtonListenerImpl. The included header binding is invalidated,
 * checked, given the lifecycle owner and executed alongside this one.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentEmailVerificationBindingImpl extends FragmentEmailVerificationBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the 12 slots of the bindings array; the root in slot 0 includes header_layout,
        // whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        // Maps the id of each view that has no expression to its slot, 6 through 11, matching the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardViewDescription, 6);
        sViewsWithIds.put(R.id.textViewDescription_1, 7);
        sViewsWithIds.put(R.id.textViewDescription_2, 8);
        sViewsWithIds.put(R.id.textViewDescription_3, 9);
        sViewsWithIds.put(R.id.textViewCreateAccount, 10);
        sViewsWithIds.put(R.id.imageViewArrow, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ButtonListenerImpl mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentEmailVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 12-element array indexed by the tagged views
        // 0 to 4 and by the slots declared in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEmailVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.buttonResend.setTag(null);
        this.containerCreateNewAccount.setTag(null);
        // Registers the header as a child binding so that its changes are tracked by this one.
        setContainedBinding(this.headerTitles);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewEmail.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Sets the full-invalidation bit so the first executeBindings applies every binding,
        // including the one-time header setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 instead of OR-ing it, which is enough because every mask in
                // executeBindings (0x1b, 0x19, 0x1a, 0x18, 0x10) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        // The header keeps its own dirty state, so it must be invalidated separately.
        headerTitles.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or the included header has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerTitles.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; for any other id the method returns false so the
        // caller knows the variable was not consumed.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in the masks 0x18, 0x19, 0x1a and 0x1b, so the listener and both
            // LiveData objects are re-read from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header needs the same owner so that LiveData in its own bindings is observed.
        headerTitles.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 and 1 come from updateLiveDataRegistration in
        // executeBindings and 2 is the header. Returning true signals a change that needs a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHiddenEmailAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHeaderTitles((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHiddenEmailAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHiddenEmailAddress, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderTitles(com.pelderix.juno.databinding.HeaderLayoutBinding HeaderTitles, int fieldId) {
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHiddenEmailAddressGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        com.pelderix.juno.util.components.ButtonListener viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = null;
        android.content.res.Resources textViewTitleAndroidContentResMipmapResources = null;
        java.lang.String androidContentResMipmapResourcesViewModelFirstNameGetValue = null;
        java.lang.String loginContentDescriptionViewModelFirstNameGetValue = null;
        com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHiddenEmailAddress = null;

        // The outer mask is wider than the inner one. For example, after only a first-name change
        // (0x2) the outer test passes but 0x18 does not, so the listener is not rebuilt.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.onCloseClicked
                    viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = (((mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener == null) ? (mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener = new ButtonListenerImpl()) : mViewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hiddenEmailAddress
                    viewModelHiddenEmailAddress = viewModel.getHiddenEmailAddress();
                }
                // Re-registering slot 0 moves observation to the current LiveData when the model
                // changed; with a null model, observation of the old object stops.
                updateLiveDataRegistration(0, viewModelHiddenEmailAddress);


                if (viewModelHiddenEmailAddress != null) {
                    // read viewModel.hiddenEmailAddress.getValue()
                    viewModelHiddenEmailAddressGetValue = viewModelHiddenEmailAddress.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.getFirstName();
                }
                // The first-name LiveData gets the same treatment in slot 1.
                updateLiveDataRegistration(1, viewModelFirstName);


                if (viewModelFirstName != null) {
                    // read viewModel.firstName.getValue()
                    viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }


                // read textViewTitle.getResources()
                textViewTitleAndroidContentResMipmapResources = textViewTitle.getResources();


                // read textViewTitle.getResources().getString(R.string.login_title, viewModel.firstName.getValue())
                androidContentResMipmapResourcesViewModelFirstNameGetValue = textViewTitleAndroidContentResMipmapResources.getString(R.string.login_title, viewModelFirstNameGetValue);
                // read textViewTitle.getResources().getString(R.string.login_content_description, viewModel.firstName.getValue())
                loginContentDescriptionViewModelFirstNameGetValue = textViewTitleAndroidContentResMipmapResources.getString(R.string.login_content_description, viewModelFirstNameGetValue);
        }
        // One-time setup that runs only on full invalidation: the two click callbacks, the header
        // icon, an invisible left button (4 is View.INVISIBLE) and the header title.
        if ((dirtyFlags & 0x10L) != 0) {


                    this.buttonResend.setOnClickListener(mCallback21);
                    this.containerCreateNewAccount.setOnClickListener(mCallback22);
                    this.headerTitles.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.profile_id));
                    this.headerTitles.setLeftButtonVisibility(4);
                    this.headerTitles.setTextTitle(getRoot().getResources().getString(R.string.login_title_header));
        }
        if ((dirtyFlags & 0x18L) != 0) {


                    // The listener is null when the view model is null, which clears the header's
                    // right click action.
                    this.headerTitles.setRightClickListener(viewModelOnCloseClickedComAdtJunoUtilComponentsButtonListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {


                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEmail, viewModelHiddenEmailAddressGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {


            // Content descriptions are set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {

                    this.textViewTitle.setContentDescription(loginContentDescriptionViewModelFirstNameGetValue);
            }
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, androidContentResMipmapResourcesViewModelFirstNameGetValue);
        }
        // Runs the header's pending bindings after its setters above have marked it dirty.
        executeBindingsOn(headerTitles);
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel value;
        /**
         * Returning null for a null model gives the header no listener rather than one that would
         * fail on click.
         */
        public ButtonListenerImpl setValue(com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void handleClick() {
            // Reads the model stored by the last setValue call made in executeBindings.
            value.onCloseClicked();
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * sourceId 1 comes from buttonResend and 2 from containerCreateNewAccount. mViewModel is read
     * at click time, so a click while the model is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNonNull1 = false;
        boolean viewModelNonNull0 = false;
        switch(sourceId) {
            case 1: {
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNonNull0 = viewModel != null;
                // viewModel != null
                if (viewModelNonNull0) {




                    viewModel.onResendClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                com.pelderix.juno.features.signIn.ui.viewModel.EmailVerificationViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNonNull1 = viewModel != null;
                // viewModel != null
                if (viewModelNonNull1) {




                    viewModel.onCreateAccountClicked();
                }
                break;
            }
        }
    }
}
