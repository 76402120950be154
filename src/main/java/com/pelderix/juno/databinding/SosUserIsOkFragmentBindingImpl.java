/*
 * Concrete binding for the SOS "user is OK" layout: it maps the inflated views into slots,
 * attaches one click callback to the main-screen button and sends clicks to whichever view model
 * is current. mDirtyFlags, guarded by synchronized(this), records pending work. setViewModel and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears them together.
 * Only the invalidate bit causes view work, because the model is looked up at click time rather
 * than copied into views.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.features.sos.viewModel.SOSUserIsOkViewModel;
import com.pelderix.juno.generated.callback.OnClickListener;

public class SosUserIsOkFragmentBindingImpl extends SosUserIsOkFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the title, image, guideline and description ids slots 2 to 5; the root and the
        // button use slots 0 and 1 without entries.
        sViewsWithIds.put(R.id.textViewTitleSOSResolved, 2);
        sViewsWithIds.put(R.id.imageViewSOSResolved, 3);
        sViewsWithIds.put(R.id.guideline_60, 4);
        sViewsWithIds.put(R.id.textViewDescription_2, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shared listener whose source id 1 comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback38;

    public SosUserIsOkFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, one slot for each mapped view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SosUserIsOkFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the constructor's parameter order, not slot order: button 1,
        // guideline 4, image 3, description 5, title 2.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Guideline) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Removes the tags left on the button and the root once mapping has used them.
        this.buttonMainScreen.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new OnClickListener(this, 1);
        // Sets only the 0x2 bit, so the first executeBindings wires the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since the full-refresh bit already covers everything
                // executeBindings does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a binding reports pending work from creation until
            // its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 78 is the only variable accepted; any other returns false. An object that is not an
        // SOSUserIsOkViewModel makes the cast throw.
        if (78 == variableId) {
            setViewModel((SOSUserIsOkViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SOSUserIsOkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR, so a queued 0x2 refresh survives a model change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a bit set while the views update
            // below waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the flags are 0x2 after construction, so the listener is set; later flags of
        // 0x1 give 0x1 & 0x2 = 0, so nothing changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonMainScreen.setOnClickListener(mCallback38);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SOSUserIsOkViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, a click on the button does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onMainScreenClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
