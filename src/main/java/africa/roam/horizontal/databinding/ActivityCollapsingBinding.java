/*
 * Wraps the views of the activity_collapsing layout in one object whose public final fields give
 * typed access to fourteen views, including the root. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or by calling bind on a tree that already exists.
 * bind looks up each view by id in a fixed order. It throws a NullPointerException naming the
 * first id it cannot find. Once built, the fields never change, so the binding keeps pointing at
 * the same view objects.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.FabContact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCollapsingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it with the same object it assigns to mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FabContact fabContact;

  @NonNull
  public final FloatingActionButton fabMain;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout frameToolbarContent;

  @NonNull
  public final AppBarLayout layoutAppBar;

  @NonNull
  public final FrameLayout layoutCorners;

  @NonNull
  public final RelativeLayout layoutToolbarContentContainer;

  /**
   * Not looked up by id: bind reuses the root view here, so mainContent and getRoot always return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final SearchView searchToolbar;

  @NonNull
  public final View spacer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * Private so that instances come only from bind, which has found every argument in the tree
   * before construction.
   */
  private ActivityCollapsingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FabContact fabContact, @NonNull FloatingActionButton fabMain,
      @NonNull FrameLayout frameMain, @NonNull FrameLayout frameToolbarContent,
      @NonNull AppBarLayout layoutAppBar, @NonNull FrameLayout layoutCorners,
      @NonNull RelativeLayout layoutToolbarContentContainer, @NonNull CoordinatorLayout mainContent,
      @NonNull SearchView searchToolbar, @NonNull View spacer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarCollapsing) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavigationView = bottomNavigationView;
    this.fabContact = fabContact;
    this.fabMain = fabMain;
    this.frameMain = frameMain;
    this.frameToolbarContent = frameToolbarContent;
    this.layoutAppBar = layoutAppBar;
    this.layoutCorners = layoutCorners;
    this.layoutToolbarContentContainer = layoutToolbarContentContainer;
    this.mainContent = mainContent;
    this.searchToolbar = searchToolbar;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.toolbarCollapsing = toolbarCollapsing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflated root gets no layout parameters from a parent and is left
   * detached.
   */
  @NonNull
  public static ActivityCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root can take layout parameters from it;
   * attaching is done separately below. When attachToParent is true the parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root is already added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. The view itself must be a
   * CoordinatorLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityCollapsingBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id still holds
    // the one that failed. For example, if bottom_app_bar, bottom_navigation_view and fab_contact
    // are found but fab_main is absent, the block exits with id equal to R.id.fab_main and no
    // later id is searched.
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = rootView.findViewById(id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fab_contact;
      FabContact fabContact = rootView.findViewById(id);
      if (fabContact == null) {
        break missingId;
      }

      id = R.id.fab_main;
      FloatingActionButton fabMain = rootView.findViewById(id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frame_toolbar_content;
      FrameLayout frameToolbarContent = rootView.findViewById(id);
      if (frameToolbarContent == null) {
        break missingId;
      }

      id = R.id.layout_app_bar;
      AppBarLayout layoutAppBar = rootView.findViewById(id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.layout_corners;
      FrameLayout layoutCorners = rootView.findViewById(id);
      if (layoutCorners == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_content_container;
      RelativeLayout layoutToolbarContentContainer = rootView.findViewById(id);
      if (layoutToolbarContentContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step can never break out. A root of another
      // type throws ClassCastException instead of the missing-id error.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.search_toolbar;
      SearchView searchToolbar = rootView.findViewById(id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = rootView.findViewById(id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      return new ActivityCollapsingBinding((CoordinatorLayout) rootView, bottomAppBar,
          bottomNavigationView, fabContact, fabMain, frameMain, frameToolbarContent, layoutAppBar,
          layoutCorners, layoutToolbarContentContainer, mainContent, searchToolbar, spacer, toolbar,
          toolbarCollapsing);
    }
    // getResourceName gives the package-qualified name, so for the example above the message ends
    // with the form package:id/fab_main instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
