/*
 * Abstract binding for a reusable text-input component: one EditText, a title TextView and a
 * validation TextView, plus eleven bindable variables that describe the input's text, hint, type,
 * title, caption styling, icons and state. The getters return the stored fields, and the concrete
 * subclass implements the abstract setters that store a value and schedule a rebind. The static
 * inflate and bind overloads create the binding for R.layout.component_edit_text_layout, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.pelderix.juno.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;
import com.pelderix.juno.util.InputEditTextState;

public abstract class ComponentEditTextLayoutBinding extends ViewDataBinding {

    /**
     * Final view references, assigned once in the constructor from views the superclass has
     * already located.
     */
    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final TextView textViewEditTextTitle;

    @NonNull
    public final TextView textViewValidation;

    @Bindable
    public Drawable mBackground;

    @Bindable
    public String mCaption;

    /**
     * Boxed types such as Integer and Float let null mean "not set", and every getter returns null
     * until its setter runs.
     */
    @Bindable
    public Integer mCaptionColor;

    @Bindable
    public Float mCaptionTextSize;

    @Bindable
    public Integer mCaptionVisibility;

    @Bindable
    public Drawable mIconEnd;

    @Bindable
    public String mSearchHint;

    @Bindable
    public Integer mSearchInputType;

    @Bindable
    public String mSearchText;

    @Bindable
    public String mSearchTitle;

    /**
     * InputEditTextState holds the input's state, separate from its text in mSearchText.
     */
    @Bindable
    public InputEditTextState mSimpleEditTextState;

  public ComponentEditTextLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTextSearch, TextView textViewEditTextTitle,
      TextView textViewValidation) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearch = editTextSearch;
    this.textViewEditTextTitle = textViewEditTextTitle;
    this.textViewValidation = textViewValidation;
  }

    /**
     * Only declared here; storing the drawable and refreshing the view happen in the concrete
     * subclass.
     */
    public abstract void setBackground(@Nullable Drawable background);

    @Nullable
    public String getSearchTitle() {
        return mSearchTitle;
    }

    public abstract void setSearchHint(@Nullable String searchHint);

    @Nullable
    public String getSearchHint() {
        return mSearchHint;
    }

    public abstract void setSearchText(@Nullable String searchText);

    @Nullable
    public String getSearchText() {
        return mSearchText;
    }

    /**
     * The input type has only a getter here, and its abstract setter is declared further down.
     */
    @Nullable
    public Integer getSearchInputType() {
        return mSearchInputType;
    }

    @Nullable
    public Drawable getBackground() {
        return mBackground;
    }

    @Nullable
    public Drawable getIconEnd() {
        return mIconEnd;
    }

    @Nullable
    public String getCaption() {
        return mCaption;
    }

    @Nullable
    public Integer getCaptionColor() {
        return mCaptionColor;
    }

    @Nullable
    public Integer getCaptionVisibility() {
        return mCaptionVisibility;
    }

    @Nullable
    public Float getCaptionTextSize() {
        return mCaptionTextSize;
    }

    public abstract void setSearchTitle(@Nullable String searchTitle);

    @Nullable
    public InputEditTextState getSimpleEditTextState() {
        return mSimpleEditTextState;
    }

    public abstract void setIconEnd(@Nullable Drawable iconEnd);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setCaptionColor(@Nullable Integer captionColor);

    public abstract void setCaptionVisibility(@Nullable Integer captionVisibility);

    public abstract void setCaptionTextSize(@Nullable Float captionTextSize);

    public abstract void setSearchInputType(@Nullable Integer searchInputType);

    public abstract void setSimpleEditTextState(@Nullable InputEditTextState simpleEditTextState);

  @NonNull
  public static ComponentEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates component_edit_text_layout and returns its binding; when
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ComponentEditTextLayoutBinding>inflateInternal(inflater, R.layout.component_edit_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached view that the caller must attach.
    return ViewDataBinding.<ComponentEditTextLayoutBinding>inflateInternal(inflater, R.layout.component_edit_text_layout, null, false, component);
  }

  public static ComponentEditTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentEditTextLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating a new one; the view is expected to be the root
    // of component_edit_text_layout.
    return (ComponentEditTextLayoutBinding)bind(component, view, R.layout.component_edit_text_layout);
  }
}
