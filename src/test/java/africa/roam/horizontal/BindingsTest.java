/*
 * Finds every generated view binding class in the compiled output directory and calls its static
 * inflate(LayoutInflater, ViewGroup, boolean) with an inflater themed with AppTheme. A failed
 * inflation is recorded and the loop goes on, so one run reports every broken layout. The final
 * checks fail with the joined failures, or when no binding was found at all, which guards against
 * an empty or moved directory.
 */
package africa.roam.horizontal;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding of the app inflates its layout from the resource table with each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(themed).cloneInContext(themed);
    // A <fragment> needs its host screen; here it stands as a frame that keeps its id.
    inflater.setFactory2(new LayoutInflater.Factory2() {
      @Override
      public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
      }

      @Override
      public View onCreateView(String name, Context context, AttributeSet attrs) {
        return "fragment".equals(name) ? new FrameLayout(context, attrs) : null;
      }
    });
    // The path is relative to the working directory; if it is missing, dir.list() returns null and
    // the loop throws.
    File dir = new File("target/classes/africa/roam/horizontal/databinding");
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> binding = Class.forName("africa.roam.horizontal.databinding." + name.replace(".class", ""));
      Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      try {
        // inflate is static, so the receiver is null; no parent is given and nothing is attached.
        inflate.invoke(null, inflater, null, false);
        count++;
      } catch (InvocationTargetException e) {
        // The cause is recorded, not the reflection wrapper, so the message names the real
        // inflation error.
        failures.add(binding.getSimpleName() + ": " + e.getCause());
      }
    }
    assertTrue(String.join("\n", failures), failures.isEmpty());
    assertTrue("no binding was built", count > 0);
  }
}
