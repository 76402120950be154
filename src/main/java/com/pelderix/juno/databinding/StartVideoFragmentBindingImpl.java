/*
 * Wires the start video layout to a StartVideoViewModel through click handlers only. No LiveData
 * is observed, so executeBindings just attaches the two button listeners on a full rebind. The
 * close and continue buttons each get an OnClickListener wrapper that calls
 * _internalCallbackOnClick with its id, and that method reads the current mViewModel and forwards
 * the click. Setting a view model marks a bit and requests a rebind, but no view is updated from
 * it.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class StartVideoFragmentBindingImpl extends StartVideoFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Title, image and description are found by id and land in slots 3, 4 and 5; slots 0 to 2
        // (root, close and continue) are found through their tags.
        sViewsWithIds.put(R.id.startVideoCallTitle, 3);
        sViewsWithIds.put(R.id.startVideoCallImage, 4);
        sViewsWithIds.put(R.id.startVideoCallDescription, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public StartVideoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StartVideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, consistent with onFieldChange always returning false. Slot 1
        // becomes buttonClose as an ImageButton and slot 2 becomes buttonContinue as a Button.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // These views were located through layout tags, which are cleared once captured.
        this.buttonClose.setTag(null);
        this.buttonContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback45 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-rebind flag and the only bit executeBindings acts on.
                mDirtyFlags = 0x2l;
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
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.video.viewModel.StartVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.video.viewModel.StartVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is recorded but no mask in executeBindings tests it, so a new view model
            // changes no view. Clicks still reach the new model because the handler reads
            // mViewModel on every click.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during the pass schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }



        if ((dirtyFlags & 0x2l) != 0) {

            this.buttonClose.setOnClickListener(mCallback45);
            this.buttonContinue.setOnClickListener(mCallback46);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.video.viewModel.StartVideoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.enableStartVideoCallButton
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableStartVideoCallButton = null;
        // viewModel.enableStartVideoCallButton.getValue()
        java.lang.Boolean viewModelEnableStartVideoCallButtonGetValue = null;



        // Id 1 closes whenever a view model is present. Id 2 starts the call only if
        // enableStartVideoCallButton exists and currently holds Boolean.TRUE, so a null LiveData,
        // a null value or false all make the tap do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    if (viewModel != null) {
                        // read viewModel.enableStartVideoCallButton
                        viewModelEnableStartVideoCallButton = viewModel.getEnableStartVideoCallButton();
                    }


                    if (viewModelEnableStartVideoCallButton != null) {
                        // read viewModel.enableStartVideoCallButton.getValue()
                        viewModelEnableStartVideoCallButtonGetValue = viewModelEnableStartVideoCallButton.getValue();
                    }


                    // read viewModel.enableStartVideoCallButton != null && viewModel.enableStartVideoCallButton.getValue()
                    boolean viewModelEnableStartVideoCallButtonGetValueBoolean = false;


                    // Boolean.TRUE.equals gives false for a null value instead of failing on
                    // unboxing.
                    viewModelEnableStartVideoCallButtonGetValueBoolean = viewModelEnableStartVideoCallButton != null && java.lang.Boolean.TRUE.equals(viewModelEnableStartVideoCallButtonGetValue);
                    if (viewModelEnableStartVideoCallButtonGetValueBoolean) {


                        viewModel.onStartVideoCall();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        bit 0 = viewModel
        bit 1 = full rebind (invalidateAll)
    flag mapping end*/
}
