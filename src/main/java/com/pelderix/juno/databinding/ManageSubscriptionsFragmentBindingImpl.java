/*
 * Connects the subscriptions management screen to a ManageSubscriptionsViewModel. It maps the root
 * layout, the reset button and an included header layout, and sends reset clicks to
 * onResetAllPurchasesClicked. The header gets left and right ButtonListener objects that call
 * onBackClicked and onDoneClicked. Pending work is kept as bits in mDirtyFlags; executeBindings
 * applies them, then runs the nested header binding through executeBindingsOn so its values are
 * flushed in the same pass. Invalidation, pending checks and lifecycle owner changes are all
 * passed on to the header so the two bindings stay in step.
 */
package com.pelderix.juno.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelderix.juno.R;

public class ManageSubscriptionsFragmentBindingImpl extends ManageSubscriptionsFragmentBinding implements com.pelderix.juno.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, includes header_layout_done at slot 2; that slot arrives as the
        // HeaderLayoutDoneBinding passed in as header.
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_done"},
            new int[] {2},
            new int[] {R.layout.header_layout_done});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewSubscriptionDescription, 3);
        sViewsWithIds.put(R.id.recyclerViewSubscriptions, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ButtonListenerImpl1 mViewModelOnBackClickListener;
    /**
     * Both listeners are created once and reused across rebinds. setValue only swaps the view
     * model they forward to, so the header keeps receiving the same objects.
     */
    private ButtonListenerImpl mViewModelOnDoneClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback155;

    /**
     * Bit 0x1 means the header binding reported a change, 0x2 means the view model was replaced,
     * and 0x4 means a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ManageSubscriptionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ManageSubscriptionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (com.pelderix.juno.databinding.HeaderLayoutDoneBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonResetSubscriptions.setTag(null);
        // Registers header as a child of this binding, so its changes are reported here as local
        // field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback155 = new com.pelderix.juno.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated along with this binding, so its icon, title and listeners are
        // all rewritten on the next pass.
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
        // Pending work in the header counts as pending here, because executeBindings flushes both.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (78 == variableId) {
            setViewModel((com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with its own lifecycle owner, so it is given the same one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.pelderix.juno.databinding.HeaderLayoutDoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.pelderix.juno.databinding.HeaderLayoutDoneBinding Header, int fieldId) {
        // Field id 0 from the header sets 0x1 and counts as handled; executeBindingsOn at the end
        // of every pass then flushes the header itself.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel viewModel = mViewModel;
        ButtonListenerImpl1 viewModelOnBackClickListenerGetValue = null;
        ButtonListenerImpl viewModelOnDoneClickListenerGetValue = null;

        // Mask 0x6 covers a replaced view model or a full invalidate. With a null view model both
        // listener locals stay null, so the header gets null listeners.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // reuse the cached listener for viewModel::onDoneClicked
                    if (this.mViewModelOnDoneClickListener == null) {
                        this.mViewModelOnDoneClickListener = new ButtonListenerImpl();
                    }
                    // setValue returns this for a non-null view model, so the header receives the
                    // cached instance.
                    viewModelOnDoneClickListenerGetValue = this.mViewModelOnDoneClickListener.setValue(viewModel);
                    // reuse the cached listener for viewModel::onBackClicked
                    if (this.mViewModelOnBackClickListener == null) {
                        this.mViewModelOnBackClickListener = new ButtonListenerImpl1();
                    }
                    viewModelOnBackClickListenerGetValue = this.mViewModelOnBackClickListener.setValue(viewModel);
                }
        }
        // These values are applied only on a full invalidation: the reset click callback, plus the
        // header icon and title loaded through the root view's context and resources.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonResetSubscriptions.setOnClickListener(mCallback155);
            this.header.setHeaderIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.subscriptions_logo));
            this.header.setTextTitle(getRoot().getResources().getString(R.string.subscription_header_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setLeftClickListener(viewModelOnBackClickListenerGetValue);
            this.header.setRightClickListener(viewModelOnDoneClickListenerGetValue);
        }
        // This runs after the header setters above, so the header applies its new icon, title and
        // listeners in this same pass.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reset clicks that arrive before a view model is set are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onResetAllPurchasesClicked();
        }
    }
    // Listener Stub Implementations
    public static class ButtonListenerImpl1 implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel value;
        /**
         * Returns null for a null view model, so the header is handed no listener at all instead
         * of one pointing at a null view model.
         */
        public ButtonListenerImpl1 setValue(com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        /**
         * Dereferences value directly, so this relies on the instance having been handed out by
         * setValue with a non-null view model.
         */
        @Override
        public void handleClick()
        { value.onBackClicked(); }
    }
    /**
     * Follows the same pattern as ButtonListenerImpl1 but forwards to onDoneClicked for the
     * header's right button.
     */
    public static class ButtonListenerImpl implements com.pelderix.juno.util.components.ButtonListener{
        private com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel value;
        public ButtonListenerImpl setValue(com.pelderix.juno.features.settings.viewModel.subscriptions.ManageSubscriptionsViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void handleClick()
        { value.onDoneClicked(); }
    }
}
