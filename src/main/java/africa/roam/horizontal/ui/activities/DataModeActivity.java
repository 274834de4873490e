/*
 * Lets the user pick one of three data saver modes from a radio group and reports whether anything
 * changed. onCreate injects the repository, checks the button for the stored mode and only then
 * attaches the listener, so setting the starting state neither writes back nor logs. Each later
 * selection is saved to the repository, logged to analytics and raises settingsChanged. Leaving by
 * the back key or the up button returns that flag to the caller in a RESULT_OK intent under
 * EXTRA_SETTINGS_CHANGED.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.definitions.DataSaverModes;
import africa.roam.horizontal.repositories.SettingsRepository;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public class DataModeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Inject SettingsRepository settingsRepository;

    private RadioGroup modeGroup;
    /**
     * Set on the first saved selection and never cleared, so switching away and back to the
     * original mode still reports true.
     */
    private boolean settingsChanged = false;

    public static final String EXTRA_SETTINGS_CHANGED = "settings_changed";

    /**
     * Maps the stored mode to its radio button id; any mode not listed here falls back to the
     * normal button.
     */
    private int selectedModeId() {

        switch (settingsRepository.getDataSaverMode()) {

            case NORMAL:
                return R.id.activity_settings_mode_normal;

            case LIGHT:
                return R.id.activity_settings_mode_light;

            case EXTRA_LIGHT:
                return R.id.activity_settings_mode_extra_light;

            default:
                return R.id.activity_settings_mode_normal;
        }
    }

    /**
     * Only records the result; each caller finishes afterwards, and the result has to be set
     * before finishing for the caller to receive it.
     */
    private void sendResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_SETTINGS_CHANGED, settingsChanged);
        setResult(RESULT_OK, resultIntent);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, DataModeActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Runs before super, because the default back handling finishes the activity.
        sendResult();
        super.onBackPressed();
    }

    /**
     * Inverse of selectedModeId: an id not listed here saves NORMAL.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        DataSaverModes mode;
        switch (checkedId) {

            case R.id.activity_settings_mode_extra_light:
                mode = DataSaverModes.EXTRA_LIGHT;
                break;

            case R.id.activity_settings_mode_light:
                mode = DataSaverModes.LIGHT;
                break;

            case R.id.activity_settings_mode_normal:
                mode = DataSaverModes.NORMAL;
                break;

            default:
                mode = DataSaverModes.NORMAL;
        }

        settingsRepository.updateDataSaverMode(mode);
        settingsChanged = true;

        AnalyticsHelper.getBaseSettingsChanged()
                .setLabel(mode.getAnalyticsValue())
                .setSource("data_mode")
                .log();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HorizontalApplication app = (HorizontalApplication)getApplicationContext();
        // Has to run before the repository is used below, or settingsRepository would still be
        // null.
        HorizontalApplication.component().inject(this);

        settingsRepository.shouldShowLandingCard("action_data_saver", false);

        setContentView(R.layout.activity_data_mode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setActionbarTitle(R.string.activity_title_data_mode);

        modeGroup = findViewById(R.id.activity_settings_radio_group);
        // Checking before the listener is attached keeps the starting state from being saved and
        // counted as a change.
        modeGroup.check(selectedModeId());
        modeGroup.setOnCheckedChangeListener(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar up arrow takes the same exit as the back key, so the result is set on
        // both paths.
        if (item.getItemId() == android.R.id.home) {
            sendResult();
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
