/*
 * Wraps an activity's support FragmentManager to find fragments by tag, or the one currently in a
 * fixed container view.
 */
package africa.roam.horizontal.utils;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtil
{
    private FragmentManager fragmentManager;
    private int containerId;

    public FragmentUtil(AppCompatActivity context, int containerId)
    {
        this.fragmentManager = context.getSupportFragmentManager();
        this.containerId = containerId;
    }

    public Fragment get(String tag)
    {
        return fragmentManager.findFragmentByTag(tag);
    }

    public Fragment getCurrent()
    {
        return fragmentManager.findFragmentById(containerId);
    }

    /**
     * Needs a fragment in the container; getCurrent returns null otherwise and this call throws
     * NullPointerException.
     */
    public String getCurrentTag()
    {
        return getCurrent().getTag();
    }

    /**
     * clazz only fixes the type the caller receives; the method does not read it.
     */
    public <T> T get(Class<T> clazz, String tag)
    {
        try
        {
            return (T) get(tag);
        }
        catch (ClassCastException e)
        {
            Log.e("FragmentUtil", e.getMessage(), e);
        }

        return null;
    }
}
