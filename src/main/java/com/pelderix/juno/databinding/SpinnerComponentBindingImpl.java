/*
 * Concrete binding for the spinner layout. It maps three views into slots and keeps a dirty-flag
 * field guarded by synchronized(this). The two variable setters only store their values, and
 * executeBindings only clears the flags. Pending state therefore goes from all ones at creation,
 * to 0x4 after invalidateAll, to 0 after one pass, and no view property is set along the way.
 * setVariable is the generic entry point that routes by id to the two setters.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class SpinnerComponentBindingImpl extends SpinnerComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the progress bar and the loading text slots 1 and 2; slot 0, the root, needs no
        // entry.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.loading, 2);
    }

    public SpinnerComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length: root, progress bar and text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpinnerComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the layout's root, here the LinearLayout exposed as loadingContainer.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[1]
            );
        // Clears the tag on the container, which is also the root view.
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 so that hasPendingBindings reports true until the next executeBindings
                // clears it.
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
        // Routes id 48 to the visibility setter and id 43 to the background setter; other ids
        // return false, and a value of the wrong boxed type makes the cast throw
        // ClassCastException.
        if (48 == variableId) {
            setLoadingVisibility((Integer) variable);
        }
        else if (43 == variableId) {
            setIsBackgroundVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingVisibility(@Nullable Integer LoadingVisibility) {
        // Only stores the value; no bit is set and no rebind is requested, so this call changes no
        // view.
        this.mLoadingVisibility = LoadingVisibility;
    }

    @Override
    public void setIsBackgroundVisible(@Nullable Boolean IsBackgroundVisible) {
        // Likewise only stores the value, with no flag set and no rebind requested.
        this.mIsBackgroundVisible = IsBackgroundVisible;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Reads no bits and only clears them, so after one pass hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
