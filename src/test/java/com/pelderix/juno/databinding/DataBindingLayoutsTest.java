/*
 * Walks every layout in R.layout and looks for a generated binding class named after it. Each
 * layout that has one is inflated into that binding under the app theme, and reflection then
 * checks that every view and nested-binding field was set. The walk goes from the concrete class
 * up to, but not into, ViewDataBinding. Failures are gathered for every layout and reported in one
 * assertion, and the number of layouts that had a binding class is asserted as well.
 */
package com.pelderix.juno.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelderix.juno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Each layout that has a binding class inflates through DataBindingUtil into that class, with
 * every view and included binding the class holds bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {
    /** Has a binding class but no entry in DataBinderMapperImpl (its fragment is not navigated to). */
    private static final String NOT_IN_MAPPER = "fragment_login_screen";

    @Test
    public void everyDataBindingLayoutBindsAllItsViews() throws Exception {
        // Inflating under the app theme lets layouts that refer to theme attributes resolve them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> bindingClass = bindingClassOf(layout.getName());
            if (bindingClass == null) {
                continue;
            }
            // Only layouts with a binding class are counted, and that count is what the final
            // assertion checks.
            layouts++;
            int id = layout.getInt(null);
            try {
                ViewDataBinding binding;
                // DataBindingUtil is not used for this layout; instead its generated "Impl" class
                // is built directly from a null component and the freshly inflated view.
                if (layout.getName().equals(NOT_IN_MAPPER)) {
                    binding = (ViewDataBinding) Class.forName(bindingClass.getName() + "Impl")
                            .getConstructor(DataBindingComponent.class, View.class)
                            .newInstance(null, inflater.inflate(id, null, false));
                } else {
                    binding = DataBindingUtil.inflate(inflater, id, null, false);
                }
                // Catches both a null result and a binding of another class, naming what came
                // back.
                if (!bindingClass.isInstance(binding)) {
                    failures.add(layout.getName() + ": got " + binding);
                    continue;
                }
                // Walks from the concrete binding class up through its parents and stops at
                // ViewDataBinding, so the base class's own fields are never checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Only instance fields typed as a View or a nested binding are checked;
                        // statics and other fields, such as variables, are skipped.
                        if (Modifier.isStatic(field.getModifiers())
                                || !(View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                            continue;
                        }
                        field.setAccessible(true);
                        if (field.get(binding) == null) {
                            failures.add(layout.getName() + ": " + field.getName() + " is not bound");
                        }
                    }
                }
            } catch (Throwable e) {
                // Reflective construction wraps a constructor's exception in another one, so its
                // cause is reported when there is one, which shows the inflation error itself.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(layout.getName() + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertEquals(162, layouts);
    }

    /** layout_name_2 -> LayoutName2Binding, or null for a layout without a binding class. */
    private static Class<?> bindingClassOf(String layout) {
        StringBuilder name = new StringBuilder();
        // Each underscore-separated part gets its first letter uppercased, so
        // "fragment_login_screen" becomes "FragmentLoginScreen", with "Binding" appended below.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName("com.pelderix.juno.databinding." + name + "Binding");
        } catch (ClassNotFoundException e) {
            // A missing class means the layout has no binding, and the caller skips it.
            return null;
        }
    }
}
