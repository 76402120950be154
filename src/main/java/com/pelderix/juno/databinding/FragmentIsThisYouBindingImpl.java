/*
 * Concrete binding that routes three click sources to the view model through one dispatcher. The
 * constructor maps nine views, builds three OnClickListener wrappers with ids 1 to 3, and calls
 * invalidateAll. executeBindings then attaches the wrappers to the close button, the confirm
 * button and the create-account container. A click comes back through _internalCallbackOnClick
 * with its id; that method reads mViewModel at click time and calls the matching method only if a
 * model is set. Because the model is read lazily, setViewModel needs no rewiring of listeners.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public class FragmentIsThisYouBindingImpl extends FragmentIsThisYouBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Views with ids take slots 4 to 8; slot 0 is the root and
        // slots 1 to 3 hold the three clickable views, as the constructor's casts show.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewLock, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.textViewDescription, 6);
        sViewsWithIds.put(R.id.textViewCreateAccount, 7);
        sViewsWithIds.put(R.id.imageViewArrow, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback119;
    /**
     * The three wrappers are final and built once, so every rebind attaches the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentIsThisYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentIsThisYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.buttonClose.setTag(null);
        this.buttonItsMe.setTag(null);
        this.containerCreateNewAccount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback119 = new com.pelderix.juno.generated.callback.OnClickListener(this, 3);
        // The id given to each wrapper comes back as sourceId: 1 is set on the close button, 2 on
        // the confirm button, 3 on the container.
        mCallback117 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback118 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so listeners are attached only
                // after invalidateAll.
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
        // 78 is the id of the viewModel variable
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.signIn.ui.viewModel.IsThisYouViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.signIn.ui.viewModel.IsThisYouViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only marks the binding as pending; a new model takes effect because the
            // click handlers read mViewModel when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners do not depend on the model, so with a null model they stay attached and
        // clicks are ignored.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonClose.setOnClickListener(mCallback117);
            this.buttonItsMe.setOnClickListener(mCallback118);
            this.containerCreateNewAccount.setOnClickListener(mCallback119);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelderix.juno.features.signIn.ui.viewModel.IsThisYouViewModel viewModel = mViewModel;
        // Each case recomputes this flag and calls the model only when it is true, so clicks
        // before setViewModel, or after a null is set, do nothing.
        boolean viewModelJavaLangObjectNull = false;



        // Example: a tap on the container arrives with sourceId 3 and calls
        // onCreateNewAccountClicked. An id other than 1 to 3 matches no case and is ignored.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCreateNewAccountClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onItsMeClicked();
                }
                break;
            }
        }
    }
}
