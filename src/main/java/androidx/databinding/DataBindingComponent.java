package androidx.databinding;

/**
 * The component data binding hands to every binding, normally generated with the app. This app's
 * binding adapters are all static methods, so it supplies none.
 */
public interface DataBindingComponent {
}
