/*
 * Binds a location-permission screen with three buttons to a nullable view model. The constructor
 * looks up the views, clears their tags, creates three numbered click listeners and marks the
 * binding dirty. The first executeBindings pass attaches those listeners. Every click goes through
 * _internalCallbackOnClick, which reads the current view model at click time and calls one of its
 * methods. A 64-bit dirty mask guarded by this object's monitor carries pending work between the
 * setters and executeBindings.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class FragmentLocationPermissionAllTheTimeBindingImpl extends FragmentLocationPermissionAllTheTimeBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array: slots 4 to 8 hold views that are
        // located by id but never given listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 4);
        sViewsWithIds.put(R.id.textViewDescription, 5);
        sViewsWithIds.put(R.id.containerWarningNote, 6);
        sViewsWithIds.put(R.id.imageViewInfo, 7);
        sViewsWithIds.put(R.id.textViewNote, 8);
    }
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind is due; the all-ones
     * start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentLocationPermissionAllTheTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 is the root layout, slots 1 to 3 are the buttons whose tags are
        // cleared below, and slots 4 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLocationPermissionAllTheTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.buttonClose.setTag(null);
        this.buttonNoThanks.setTag(null);
        this.buttonTurnOn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which is harmless because
                // executeBindings only acts on 0x2.
                mDirtyFlags = 0x2L;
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
        // Only variable id 78 is accepted, the same id setViewModel reports to observers; for any
        // other id this returns false and the variable is ignored.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x1 bit changes no views in executeBindings, because the listeners fetch
            // mViewModel when clicked, so a new view model takes effect without rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * No observable fields are bound here (the local field count passed to super is 0), so field
     * changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a flag set during this pass is
            // kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, in practice the first pass after
        // construction; later setViewModel calls leave them in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonClose.setOnClickListener(mCallback1);
            this.buttonNoThanks.setOnClickListener(mCallback3);
            this.buttonTurnOn.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, a click does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLocationPermissionClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The no-thanks button calls the same onCloseClicked as the close button in
                    // case 1, so the view model cannot tell the two apart.
                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel
//   flag 1 (0x2L): null
// end
