/*
 * Lets an activity hand out its floating action button and its floating action menu.
 */
package africa.roam.horizontal.interfaces;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface FabActivity {

  FloatingActionButton getFab();

  FloatingActionMenu getFabMenu();

}
