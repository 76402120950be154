/*
 * Binds the video connection error screen's layout to a VideoConnectionErrorViewModel through the
 * Android data binding library. Setting the view model, or a change in its buttonAvailable
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the object lock and shows buttonMainScreen as VISIBLE or INVISIBLE from the
 * LiveData value; it attaches the click listener only when the bindings are fully invalidated. A
 * click on the button reaches _internalCallbackOnClick, which calls onDial911Clicked on whatever
 * view model is set at that moment.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class VideoConnectionErrorFragmentBindingImpl extends VideoConnectionErrorFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots of the bindings array that mapBindings fills. Slots 2 to 4 are
        // found by id, slot 0 is the root layout, and slot 1 is the button, which has no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoConnectionErrorTitle, 2);
        sViewsWithIds.put(R.id.videoConnectionErrorImage, 3);
        sViewsWithIds.put(R.id.textViewDescription_1, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback206;

    public VideoConnectionErrorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoConnectionErrorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one, slot 0, is the
        // buttonAvailable LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.buttonMainScreen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback206 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone passes both the 0x7 visibility test and
                // the 0x4 listener test in executeBindings, so this one bit drives a full first
                // pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted; any other id returns false so the caller can tell the variable
        // was not applied to this binding.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so visibility is recomputed. The listener branch
            // tests only 0x4 and is skipped, so the existing listener stays attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonAvailable, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true. Other ids leave the
        // flags untouched and return false.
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
            // The flags are copied and zeroed under the lock, so bits set by a change that arrives
            // during this pass stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelButtonAvailableGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonAvailable = null;
        boolean viewModelButtonAvailableGetSafeUnboxViewModelButtonAvailableGet = false;
        com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel viewModel = mViewModel;
        int viewModelButtonAvailableButtonMainScreenAndroidViewViewGONEViewModelButtonAvailableGetButtonMainScreenAndroidViewViewVISIBLE = 0;

        // Example: a LiveData change leaves dirtyFlags at 0x1. Visibility is recomputed here, but
        // the later 0x4 test fails and the listener is not reattached.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonAvailable
                    ViewModelButtonAvailable = viewModel.getButtonAvailable();
                }
                // Called even when viewModel is null, so slot 0 follows the LiveData of the
                // current model, or none at all.
                updateLiveDataRegistration(0, ViewModelButtonAvailable);


                if (ViewModelButtonAvailable != null) {
                    // read viewModel.buttonAvailable.getValue()
                    viewModelButtonAvailableGet = ViewModelButtonAvailable.getValue();
                }


                // read safeUnbox(viewModel.buttonAvailable.getValue())
                viewModelButtonAvailableGetSafeUnboxViewModelButtonAvailableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonAvailableGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelButtonAvailableGetSafeUnboxViewModelButtonAvailableGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.buttonAvailable.getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelButtonAvailableButtonMainScreenAndroidViewViewGONEViewModelButtonAvailableGetButtonMainScreenAndroidViewViewVISIBLE = ((viewModelButtonAvailableGetSafeUnboxViewModelButtonAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonMainScreen.setOnClickListener(mCallback206);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.buttonMainScreen.setVisibility(viewModelButtonAvailableButtonMainScreenAndroidViewViewGONEViewModelButtonAvailableGetButtonMainScreenAndroidViewViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.video.viewModel.VideoConnectionErrorViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Uses the local copy so that the null check and the call see the same reference; with no
        // model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onDial911Clicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonAvailable
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.buttonAvailable.getValue() ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.buttonAvailable.getValue() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
