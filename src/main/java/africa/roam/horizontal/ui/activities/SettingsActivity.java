/*
 * Builds the settings screen in code. onCreate inflates the layout, then addRow inflates one
 * platform two-line list item per entry and appends it to the binding's root view. The language
 * row shows the current language's title, and the data mode row passes null, so its value line is
 * hidden.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ActivitySettingsBinding;
import africa.roam.horizontal.utils.LanguageManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Lists the settings screens: language and data saver mode.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * addRow needs this to reach the root view it appends to, so it is set in onCreate before any
     * row is added.
     */
    private ActivitySettingsBinding binding;

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.title_activity_settings);

        // Rows appear in call order, so the language row sits above the data mode row.
        addRow(R.string.activity_title_language_select, LanguageManager.getLanguage().getTitle(this),
                LanguageSelectActivity.getIntent(this));
        addRow(R.string.activity_title_data_mode, null, DataModeActivity.getIntent(this));
    }

    /**
     * One two-line row: the setting's title over its current value, opening its screen.
     */
    private void addRow(int titleResId, @Nullable String value, Intent intent) {
        // Passing the root as parent with attachToRoot false gives the row the root's layout
        // params, but the row joins the root only through addView below.
        View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, binding.getRoot(), false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(titleResId);
        TextView valueView = row.findViewById(android.R.id.text2);
        valueView.setText(value);
        // A null value hides the second line, so the row shows its title alone. An empty string
        // would still leave the line visible.
        valueView.setVisibility(value == null ? View.GONE : View.VISIBLE);
        // Each row keeps the intent built for it in onCreate.
        row.setOnClickListener(v -> startActivity(intent));
        binding.getRoot().addView(row);
    }
}
