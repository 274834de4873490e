/*
 * Binds the drawer layout, whose root is a DrawerLayout, to typed references for its app bar,
 * toolbar, navigation view, floating buttons, logo, contact text, main frame and coordinator.
 * inflate inflates the layout and passes the root to bind. bind finds each required child by id in
 * a fixed order and builds the binding only if every one is found. The first missing view stops
 * the search and raises a NullPointerException naming its id. The root itself is exposed twice,
 * through getRoot and through the drawerLayout field.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.NavigationView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarDrawer;

  @NonNull
  public final CoordinatorLayout coordinatorMain;

  /**
   * Holds the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabMain;

  @NonNull
  public final FloatingActionMenu fabMenuMain;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView textContactUs;

  @NonNull
  public final Toolbar toolbarDrawer;

  private ActivityDrawerBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarDrawer,
      @NonNull CoordinatorLayout coordinatorMain, @NonNull DrawerLayout drawerLayout,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabMain,
      @NonNull FloatingActionMenu fabMenuMain, @NonNull FrameLayout frameMain,
      @NonNull ImageView imageLogo, @NonNull NavigationView navView,
      @NonNull TextView textContactUs, @NonNull Toolbar toolbarDrawer) {
    this.rootView = rootView;
    this.appBarDrawer = appBarDrawer;
    this.coordinatorMain = coordinatorMain;
    this.drawerLayout = drawerLayout;
    this.fabMain = fabMain;
    this.fabMenuMain = fabMenuMain;
    this.frameMain = frameMain;
    this.imageLogo = imageLogo;
    this.navView = navView;
    this.textContactUs = textContactUs;
    this.toolbarDrawer = toolbarDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    // Adding after inflating with attachToParent false keeps the parent's layout params on the
    // root while bind still receives the inflated root; a null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.app_bar_drawer;
      AppBarLayout appBarDrawer = rootView.findViewById(id);
      if (appBarDrawer == null) {
        break missingId;
      }

      id = R.id.coordinator_main;
      CoordinatorLayout coordinatorMain = rootView.findViewById(id);
      if (coordinatorMain == null) {
        break missingId;
      }

      // No lookup here because the drawer is the root view itself; a root that is not a
      // DrawerLayout throws ClassCastException at this cast, before the later lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_main;
      // Lookups run in this order, so when several views are missing the exception names only the
      // first one reached; for example, if fab_main and nav_view are both absent, the message
      // names fab_main.
      com.google.android.material.floatingactionbutton.FloatingActionButton fabMain = rootView.findViewById(id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_menu_main;
      FloatingActionMenu fabMenuMain = rootView.findViewById(id);
      if (fabMenuMain == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.text_contact_us;
      TextView textContactUs = rootView.findViewById(id);
      if (textContactUs == null) {
        break missingId;
      }

      id = R.id.toolbar_drawer;
      Toolbar toolbarDrawer = rootView.findViewById(id);
      if (toolbarDrawer == null) {
        break missingId;
      }

      return new ActivityDrawerBinding((DrawerLayout) rootView, appBarDrawer, coordinatorMain,
          drawerLayout, fabMain, fabMenuMain, frameMain, imageLogo, navView, textContactUs,
          toolbarDrawer);
    }
    // The failing id comes from the last assignment before the break; getResourceName expands it
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
