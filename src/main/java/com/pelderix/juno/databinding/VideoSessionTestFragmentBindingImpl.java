/*
 * Binds the video session test screen's views to a VideoSessionTestViewModel and to an included
 * header layout, with the phone number bound both ways. Setters and LiveData callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits
 * under the lock and pushes only the matching values into views. Edits in the phone number field
 * flow back into the view model's phoneNumber LiveData through phoneNumberTextChanged, and the two
 * buttons forward clicks to joinRoom and resolveVideoSession through _internalCallbackOnClick. The
 * header binding is kept in step by forwarding invalidation, the lifecycle owner and
 * pending-binding checks to it.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoSessionTestFragmentBindingImpl extends VideoSessionTestFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in the bindings array; slot 1, the container, holds the include of
        // header_layout, whose binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"header_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        // The edit text layout has an id but no binding expression, so it is mapped by id into
        // slot 6 and passed to the base constructor as a TextInputLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelderix.juno.R.id.editText, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText phoneNumberEditText;
    @Nullable
    private final android.view.View.OnClickListener mCallbackResolveVideoSession;
    @Nullable
    private final android.view.View.OnClickListener mCallbackJoinRoom;
    // listeners
    private androidx.databinding.InverseBindingListener phoneNumberTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse half of the two-way phone number binding: reads the field's current text and
            // stores it into viewModel.phoneNumber, doing nothing when either the view model or
            // its LiveData is null. It is attached as the text watcher's after-change callback in
            // executeBindings.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberEditText);
            // localize variables for thread safety
            // viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhoneNumber = viewModel.getPhoneNumber();

                boolean viewModelPhoneNumberJavaLangObjectNull = false;
                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {


                    // setValue is the main-thread LiveData setter, which fits because text watcher
                    // callbacks run on the UI thread.
                    viewModelPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit 0x1 means the header changed, 0x2 the phoneNumber LiveData changed, 0x4 the view model
     * was replaced and 0x8 a full invalidation. It starts with all bits set, but the constructor's
     * invalidateAll replaces that with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoSessionTestFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoSessionTestFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for the header and slot 1 for the phoneNumber
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        setContainedBinding(this.header);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.phoneNumberEditText = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.phoneNumberEditText.setTag(null);
        this.resolveVideoSession.setTag(null);
        this.saveTrackMeTimeButton4.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackJoinRoom = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 for
        // joining the room, 2 for resolving the session.
        mCallbackResolveVideoSession = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, so listeners, header text and icon are set before the
        // screen is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier pending bits are dropped because 0x8 already selects
                // every binding block.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, since its bindings are tracked apart from these flags.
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
        // A clean outer binding still reports pending work while the included header has unbound
        // changes.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 78 is recognised and routed to setViewModel; any other id returns false
        // so the caller can tell it was not consumed.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit, so executeBindings re-reads phoneNumber and
            // re-registers its observer but leaves the header and listeners untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData observed by the header binding follows the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 for the header, 1 for the LiveData registered in
        // executeBindings; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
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
        // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable headerIconAndroidContentContextGetDrawableR_drawable_android_icon_foreground = null;
        com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel viewModel = mViewModel;
        java.lang.String textTitleAndroidContentResourcesGetStringR_string_videoTestOptions = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneNumberGet = null;

        // 0xe covers phoneNumber changed, view model replaced or full invalidation. Example: after
        // setViewModel alone the snapshot is 0x4, so 0x4 & 0xe is non-zero and the phone text is
        // refreshed, while 0x4 & 0x8 is 0 and the header block is skipped.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                // Re-registers slot 1 on every such pass so the observer follows a new LiveData
                // instance; with no view model, null is passed and the registration is cleared.
                updateLiveDataRegistration(1, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.getValue();
                }
        }
        // Header icon and title come only from resources, so they are loaded only on a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {



                // read AppCompatResources.getDrawable(context, R.drawable.android_icon_foreground)
                headerIconAndroidContentContextGetDrawableR_drawable_android_icon_foreground = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.pelderix.juno.R.drawable.android_icon_foreground);
                // read R.string.video_test_options
                textTitleAndroidContentResourcesGetStringR_string_videoTestOptions = getRoot().getResources().getString(com.pelderix.juno.R.string.video_test_options);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.header.setHeaderIcon(headerIconAndroidContentContextGetDrawableR_drawable_android_icon_foreground);
            this.header.setTextTitle(textTitleAndroidContentResourcesGetStringR_string_videoTestOptions);
            // The inverse listener is installed once per full bind, not on each text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberTextChanged);
            this.resolveVideoSession.setOnClickListener(mCallbackResolveVideoSession);
            this.saveTrackMeTimeButton4.setOnClickListener(mCallbackJoinRoom);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or a null LiveData value passes null text to the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberEditText, viewModelPhoneNumberGet);
        }
        // Runs the header's own pending bindings after its icon and title were set above.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids match those given to the listeners in the constructor; clicks that arrive with no
        // view model set are dropped.
        switch(sourceId) {
            case 1: {
                // viewModel

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.joinRoom();
                }
                break;
            }
            case 2: {
                // viewModel

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.resolveVideoSession();
                }
                break;
            }
        }
    }
}
