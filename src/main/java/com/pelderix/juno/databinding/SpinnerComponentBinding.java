/*
 * Typed handle for the loading-spinner layout, built on ViewDataBinding. It holds the loading
 * text, the container and the progress bar as final fields, plus two bindable values: a nullable
 * Integer visibility and a nullable Boolean background flag. Every inflate and bind method hands
 * R.layout.spinner_component to ViewDataBinding, and the short overloads add DataBindingUtil's
 * default component. The concrete subclass decides what the two abstract setters do with their
 * values.
 */
package com.pelderix.juno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

public abstract class SpinnerComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView loading;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  public Integer mLoadingVisibility;

  @Bindable
  public Boolean mIsBackgroundVisible;

  public SpinnerComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loading, LinearLayout loadingContainer, ProgressBar progressBar) {
    // Passes the tracked-field count to ViewDataBinding and stores the three views resolved from
    // the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
  }

  /**
   * Boxed Integer, so null is a legal value distinct from any visibility constant.
   */
  public abstract void setLoadingVisibility(@Nullable Integer loadingVisibility);

  @Nullable
  public Integer getLoadingVisibility() {
    return mLoadingVisibility;
  }

  /**
   * Boxed Boolean, so there are three states: true, false and null.
   */
  public abstract void setIsBackgroundVisible(@Nullable Boolean isBackgroundVisible);

  @Nullable
  public Boolean getIsBackgroundVisible() {
    return mIsBackgroundVisible;
  }

  @NonNull
  public static SpinnerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view joins root only when attachToRoot is true; a null root leaves it standalone.
    return ViewDataBinding.<SpinnerComponentBinding>inflateInternal(inflater, R.layout.spinner_component, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<SpinnerComponentBinding>inflateInternal(inflater, R.layout.spinner_component, null, false, component);
  }

  public static SpinnerComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from spinner_component; the layout id picks the binding to
    // build.
    return (SpinnerComponentBinding)bind(component, view, R.layout.spinner_component);
  }
}
