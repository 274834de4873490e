/*
 * Drawer screen that shows the favourites layout under its own title; it reads no extras and
 * reports nav_my_account as its menu item id to DrawerActivity.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class FavouriteListActivity extends DrawerActivity
{

    public static Intent getIntent(Context context)
    {
        Intent intent = new Intent(context, FavouriteListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        setActionbarTitle(R.string.title_activity_favourites);
    }

    @Override
    public int getMenuItemResId()
    {
        // The favourites screen returns the account entry's id rather than one of its own.
        return R.id.nav_my_account;
    }
}
