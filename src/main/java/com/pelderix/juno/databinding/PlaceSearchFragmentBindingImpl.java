/*
 * Binds the place search screen to a PlaceSearchViewModel whose locationAddress LiveData drives
 * the search field in both directions. Setting the view model, a change in the LiveData or a full
 * invalidation each set a bit in mDirtyFlags. executeBindings then re-registers the LiveData
 * observer, reads the address, and updates the text, close icon, container background and end
 * drawable from whether the address is empty. Typing writes back into the LiveData through an
 * inverse listener, and the two click callbacks forward to the view model by numeric id.
 */
package com.pelderix.juno.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelderix.juno.R;
import com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel;

public class PlaceSearchFragmentBindingImpl extends PlaceSearchFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view is mapped by its id to slot 5 of the six-slot array built by
        // mapBindings; executeBindings never updates it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_places, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both click listeners are created in the constructor with ids 1 and 2 and route to
     * _internalCallbackOnClick, which picks the action by that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    // listeners
    private InverseBindingListener searchViewTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.locationAddress.getValue()
            //         is viewModel.locationAddress.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchViewText);
            // viewModel.locationAddress != null
            boolean viewModelLocationAddressJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel viewModel = mViewModel;
            // viewModel.locationAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocationAddress = null;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Text typed while the view model or its locationAddress is null is dropped. Otherwise
            // setValue stores it, the observed LiveData reports through flag 0, and a rebind
            // follows.
            if (viewModelJavaLangObjectNull) {

                viewModelLocationAddress = viewModel.getLocationAddress();

                viewModelLocationAddressJavaLangObjectNull = (viewModelLocationAddress) != (null);
                if (viewModelLocationAddressJavaLangObjectNull) {

                    viewModelLocationAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public PlaceSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 root, 1 back button, 2 container, 3 text field, 4 close
        // icon, 5 recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlaceSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved; slot 0 holds the locationAddress LiveData in both
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchViewCloseIcon.setTag(null);
        this.searchViewContainer.setTag(null);
        this.searchViewText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        mCallback99 = new com.pelderix.juno.generated.callback.OnClickListener(this, 2);
        // Overwrites the all-ones start value with 0x4 (invalidate all), so the first pass wires
        // the listeners and fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This locked read pairs with setViewModel and onChangeViewModelLocationAddress, which
        // change the flags under the same monitor.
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
        // Only variable id 78 exists here, the same id setViewModel reports. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel ViewModel) {
        // There is no equality check, so even passing the same view model sets flag 1 (0x2) and
        // reruns the address bindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the locationAddress LiveData registered in executeBindings; any other
        // id has nothing to handle.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocationAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
        }
        private boolean onChangeViewModelLocationAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationAddress, int fieldId) {
            // Only fieldId 0, a change in the LiveData's value, counts: it sets flag 0 (0x1), and
            // returning true makes the base class request a rebind.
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
        // Snapshot and clear under the lock, as in the setters, so changes made during this pass
        // get a rebind of their own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.groups.viewModel.PlaceSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelLocationAddress = null;
        boolean viewModelLocationAddressIsEmpty = false;
        int closeIconVisibility = 0;
        android.graphics.drawable.Drawable searchViewContainerBackground = null;
        android.graphics.drawable.Drawable searchViewTextDrawableEnd = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocationAddress1 = null;

        // 0x7 covers the address value, the view model and invalidate-all; any of them means the
        // address must be read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.locationAddress
                    viewModelLocationAddress1 = viewModel.getLocationAddress();
                }
                // Runs even when the view model is null, so local field 0 always tracks the
                // LiveData currently bound, or nothing, rather than the LiveData of a previous
                // view model.
                updateLiveDataRegistration(0, viewModelLocationAddress1);


                if (viewModelLocationAddress1 != null) {
                    // read viewModel.locationAddress.getValue()
                    viewModelLocationAddress = viewModelLocationAddress1.getValue();
                }


                // a null address is treated as not empty
                if (viewModelLocationAddress != null) {
                    viewModelLocationAddressIsEmpty = viewModelLocationAddress.isEmpty();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLocationAddressIsEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLocationAddressIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Example: address "" gives isEmpty true, so the close icon is GONE, the container
                // gets bg_search_view_gray and the field shows ic_search at its end. "abc" gives
                // VISIBLE, bg_search_view_blue_stroke and no end drawable.
                closeIconVisibility = ((viewModelLocationAddressIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                searchViewContainerBackground = AppCompatResources.getDrawable(searchViewContainer.getContext(), viewModelLocationAddressIsEmpty ? R.drawable.bg_search_view_gray : R.drawable.bg_search_view_blue_stroke);
                searchViewTextDrawableEnd = ((viewModelLocationAddressIsEmpty) ? (AppCompatResources.getDrawable(searchViewText.getContext(), R.drawable.ic_search)) : (null));
        }
        // These listeners are set only on a full invalidation; the callbacks read mViewModel when
        // the event fires, so they follow a later setViewModel without being reset.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback98);
            this.searchViewCloseIcon.setOnClickListener(mCallback99);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchViewText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchViewTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.searchViewCloseIcon.setVisibility(closeIconVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.searchViewContainer, searchViewContainerBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.searchViewText, searchViewTextDrawableEnd);
            // TextViewBindingAdapter.setText skips text that equals what the field already shows,
            // so writing back the value that came from typing does not disturb the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchViewText, viewModelLocationAddress);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 for the back button, 2
        // for the close icon. A null view model makes the click do nothing.
        switch (sourceId) {
            case 1: {
                // back button
                PlaceSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                // clear search icon
                PlaceSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClearSearchClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.locationAddress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): location address not empty
        flag 4 (0x10L): location address empty
        flag 5 (0x20L): location address not empty
        flag 6 (0x40L): location address empty
        flag 7 (0x80L): location address not empty
        flag 8 (0x100L): location address empty
    flag mapping end*/
}
