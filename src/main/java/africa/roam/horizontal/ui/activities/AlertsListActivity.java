package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.config.RemoteConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * Shows the user's alerts. The list is the AlertsListFragment in the layout.
 */
public class AlertsListActivity extends BaseActivity {

    @Inject
    RemoteConfig mRemoteConfig;

    public static Intent getIntent(Context context) {
        return new Intent(context, AlertsListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_alerts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.title_activity_alerts);
    }
}
