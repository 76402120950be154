/*
 * Binds the my-account fragment layout to a MyAccountViewModel. A long bit mask records which
 * inputs changed, and executeBindings reads and clears it so that only the affected values are
 * pushed into the views. Changes arrive three ways: setViewModel sets the view-model bit, LiveData
 * observers registered in executeBindings set their own bit through onFieldChange, and
 * invalidateAll sets the resources bit. Each change is followed by requestRebind, which schedules
 * executeBindings. Camera and gallery clicks return through _internalCallbackOnClick, while the
 * header's two buttons get reusable listener objects that forward to the current view model.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.components.ButtonListener;

/**
 * Implementing the callback listener interface lets one instance receive both image click
 * callbacks, which identify themselves by source id 1 or 2.
 */
public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: index 0 is the root, 1 to 4 are tagged views, 5 is the
        // included header and 6 is the RecyclerView, matching the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The header_layout include, found under the root at index 0, is stored in slot 5 and
        // inflated from R.layout.header_layout.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout"},
            new int[] {5},
            new int[] {com.pelderix.juno.R.layout.header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no bound expression, so it is located only by its id, into slot 6.
        sViewsWithIds.put(R.id.recyclerViewPersonalProfile, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private FragmentMyAccountBindingImpl.ButtonListenerImpl backClickListener;
    /**
     * Both header listeners are created on the first bind that has a view model and are reused
     * afterwards; only their target view model is replaced.
     */
    private FragmentMyAccountBindingImpl.ButtonListenerImpl1 closeClickListener;
    /**
     * mCallback1 (source id 1) goes on the camera image and mCallback2 (source id 2) on the
     * gallery image. Both are fixed in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view for 7 entries, using the include and id tables above,
        // and passes the resulting array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which matches cases 0 to 2 in
        // onFieldChange: the header, the profile picture LiveData and the user profile LiveData.
        super(bindingComponent, root, 3
            , (com.pelderix.juno.databinding.HeaderLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Makes the header a child of this binding, so the header's pending work is checked in
        // hasPendingBindings and run from executeBindings.
        setContainedBinding(this.header);
        this.imageViewCamera.setTag(null);
        this.imageViewGallery.setTag(null);
        this.imageViewProfilePicture.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewName.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root finds this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        // Sets the initial dirty state, so the first executeBindings writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask with 0x10 alone is enough, because every group in
                // executeBindings is tested against a mask that contains 0x10, such as 0x18, 0x1a
                // and 0x1c.
                mDirtyFlags = 0x10L;
        }
        // The header is invalidated too, so that it also rebinds all of its own values.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when any bit of this binding is set, or when the child header
            // still has work to do.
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
        // Only id 78 is recognised. Any other id returns false, which tells the caller the
        // variable was not applied.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of the listener mask 0x18, the picture mask 0x1a and the name mask
            // 0x1c, so a new view model refreshes every value derived from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData used inside the header is observed with the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration; 1 and 2 match the
        // updateLiveDataRegistration calls in executeBindings. Any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelProfilePicture((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelUserProfile((androidx.lifecycle.LiveData<com.pelderix.sdk.sos.model.UserProfile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutBinding Header, int fieldId) {
        // Only fieldId 0 sets the bit. Any other property id is reported as unhandled, and the
        // same rule applies in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePicture(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelProfilePicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(androidx.lifecycle.LiveData<com.pelderix.sdk.sos.model.UserProfile> ViewModelUserProfile, int fieldId) {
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
        // The mask is copied and cleared under the lock, so a change that arrives while bindings
        // run sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.pelderix.sdk.sos.model.UserProfile> viewModelUserProfile = null;
        java.lang.String viewModelUserProfileName = null;
        com.pelderix.sdk.sos.model.UserProfile viewModelUserProfileValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> viewModelProfilePicture = null;
        com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelProfilePictureValue = null;
        FragmentMyAccountBindingImpl.ButtonListenerImpl viewModelOnBackClicked = null;
        FragmentMyAccountBindingImpl.ButtonListenerImpl1 viewModelOnCloseClicked = null;
        android.graphics.drawable.Drawable headerIconAndroidxAppcompatContentResColorDrawableIdAvatarNeutralWhiteParamAndroidContentContextGetHeaderIcon = null;
        java.lang.String headerTextTitleAndroidContentResResourcesGetStringIdMyAccountTitleParam = null;

        // 0x18 is the view-model bit 0x8 plus the full-pass bit 0x10, because the header listeners
        // depend only on which view model is set.
        if ((dirtyFlags & 0x18L) != 0) {

                // With no view model both listeners stay null, so the header receives null click
                // listeners below.
                if (viewModel != null) {
                    // read viewModel.onBackClicked
                    viewModelOnBackClicked = ((backClickListener == null) ? (backClickListener = new FragmentMyAccountBindingImpl.ButtonListenerImpl()) : backClickListener).setValue(viewModel);
                    // read viewModel.onCloseClicked
                    viewModelOnCloseClicked = ((closeClickListener == null) ? (closeClickListener = new FragmentMyAccountBindingImpl.ButtonListenerImpl1()) : closeClickListener).setValue(viewModel);
                }
        }
        // 0x1a adds the picture bit 0x2 to 0x18, so a new Drawable posted to the LiveData
        // refreshes the image without touching the listeners.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.profilePicture
                    viewModelProfilePicture = viewModel.getProfilePicture();
                }

                // Called even when the LiveData is null, so changing or clearing the view model
                // drops the observer on the previous LiveData. Slot 1 routes later changes to
                // onChangeViewModelProfilePicture.
                updateLiveDataRegistration(1, viewModelProfilePicture);


                if (viewModelProfilePicture != null) {
                    // read view_model_profile_picture.getValue()
                    viewModelProfilePictureValue = viewModelProfilePicture.getValue();
                }
        }
        // 0x1c is 0x10, 0x8 and the profile bit 0x4 combined. The name is null whenever the view
        // model, the LiveData or its current value is null.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userProfile
                    viewModelUserProfile = viewModel.getUserProfile();
                }

                // Slot 2 routes later profile changes to onChangeViewModelUserProfile.
                updateLiveDataRegistration(2, viewModelUserProfile);


                if (viewModelUserProfile != null) {
                    // read view_model_user_profile.getValue()
                    viewModelUserProfileValue = viewModelUserProfile.getValue();
                }


                // A null profile leaves the name null, and that null is still written to the
                // TextView below.
                if (viewModelUserProfileValue != null) {
                    // read view_model_user_profile.getValue().getName()
                    viewModelUserProfileName = viewModelUserProfileValue.getName();
                }
        }
        // The header icon and title come from resources, so they are read only when 0x10 is set,
        // which happens on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(android.content.Context,int)
            headerIconAndroidxAppcompatContentResColorDrawableIdAvatarNeutralWhiteParamAndroidContentContextGetHeaderIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.avatar_neutral_white);
            // read @string/my_account_title
            headerTextTitleAndroidContentResResourcesGetStringIdMyAccountTitleParam = getRoot().getResources().getString(R.string.my_account_title);
        }
        // The image click callbacks are attached here only on a full pass; they read mViewModel at
        // click time, so a new view model needs no rebind for them.
        if ((dirtyFlags & 0x10L) != 0) {

                this.header.setHeaderIcon(headerIconAndroidxAppcompatContentResColorDrawableIdAvatarNeutralWhiteParamAndroidContentContextGetHeaderIcon);
                this.header.setTextTitle(headerTextTitleAndroidContentResResourcesGetStringIdMyAccountTitleParam);
                this.imageViewCamera.setOnClickListener(mCallback1);
                this.imageViewGallery.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.header.setLeftClickListener(viewModelOnBackClicked);
                this.header.setRightClickListener(viewModelOnCloseClicked);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                com.pelderix.juno.util.BindingAdaptersKt.updateImage(this.imageViewProfilePicture, viewModelProfilePictureValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, viewModelUserProfileName);
        }
        // The header's own pending bindings run last, after its icon, title and listeners have
        // been set above.
        executeBindingsOn(header);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel viewModel = mViewModel;
        // viewModel != null

        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // mViewModel is read once into a local, so the null check and the call use the same
        // object. With no view model the click is dropped.
        if (viewModelJavaLangObjectNull) {




            // Id 2 is the gallery image and id 1 is the camera image, matching the listeners
            // attached in executeBindings.
            switch(sourceId) {
                case 2: {
                    // read viewModel.onGalleryClicked()
                    viewModel.onGalleryClicked();
                    break;
                }
                case 1: {
                    // read viewModel.onTakePictureClicked()
                    viewModel.onTakePictureClicked();
                    break;
                }
            }
        }
    }

    /**
     * Forwards the header's right button to the view model's onCloseClicked.
     */
    public static class ButtonListenerImpl1 implements ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel value;

        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel value) {
            this.value = value;
            // Returning null for a null view model gives the header no listener at all instead of
            // one with no target.
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            this.value.onCloseClicked();
        }
    }

    /**
     * Forwards the header's left button to the view model's onBackClicked, with the same null rule
     * in setValue.
     */
    public static class ButtonListenerImpl implements ButtonListener {
        private com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel value;

        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.myAccount.MyAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void handleClick() {
            this.value.onBackClicked();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.profilePicture
        flag 2 (0x4L): viewModel.userProfile
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
