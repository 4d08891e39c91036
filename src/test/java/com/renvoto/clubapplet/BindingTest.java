/*
 * Checks the generated view binding classes by reflection. Each must inflate its layout, expose
 * views that are found in that layout under their own ids, and bind back to the same root. A
 * second test pins the message of the NullPointerException that bind throws for a missing view,
 * and which view it checks first.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.renvoto.clubapplet.databinding.ActivityMyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The app theme is wrapped in so that views reading theme attributes can inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory, so the test must run from the module
        // root; the count of 21 fails if a binding class is added or dropped.
        String[] names = new File("src/main/java/com/renvoto/clubapplet/databinding").list();
        assertEquals(21, names.length);
        for (String name : names) {
            // ActivityMyBinding.java becomes the class name ActivityMyBinding.
            Class<?> type = Class.forName("com.renvoto.clubapplet.databinding." + name.replace(".java", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    View view = (View) field.get(binding);
                    assertNotNull(name + "." + field.getName(), view);
                    // findViewById returns the first match, so a field whose id also occurs
                    // earlier in the tree fails this check.
                    assertSame(name + "." + field.getName(), view, root.findViewById(view.getId()));
                }
            }
            assertSame(root, ((ViewBinding) type.getMethod("bind", View.class).invoke(null, root)).getRoot());
        }
    }

    @Test
    public void missingViewNamesItsId() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        // An empty root makes bind fail on back; once back is added it fails on web_my, so back is
        // looked up first.
        NullPointerException missingBack = assertThrows(NullPointerException.class, () -> ActivityMyBinding.bind(root));
        assertEquals("Missing required view with ID: com.renvoto.clubapplet:id/back", missingBack.getMessage());
        ImageView back = new ImageView(RuntimeEnvironment.getApplication());
        back.setId(R.id.back);
        root.addView(back);
        NullPointerException missingWeb = assertThrows(NullPointerException.class, () -> ActivityMyBinding.bind(root));
        assertEquals("Missing required view with ID: com.renvoto.clubapplet:id/web_my", missingWeb.getMessage());
    }
}
