/*
 * Shows one radio button per supported language and switches the app language once the user
 * confirms. Setup hides each radio child whose tag is not in VentureConstant.SUPPORTED_LANGUAGES,
 * gives the rest a listener, and checks the button for the current language. Checking a different
 * language opens a confirm dialog. Confirming saves the language, logs it, calls deleteCategories
 * and restarts the app. Declining restores the earlier check. The inner listener classes use the
 * activity's fields and methods, so they exist only as part of a live activity.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.objects.Language;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.LanguageManager;
import africa.roam.horizontal.utils.VentureConstant;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Arrays;
import java.util.Random;

import javax.inject.Inject;

public class LanguageSelectActivity extends BaseActivity {

    /**
     * Injected in onCreate. It is used only after the user confirms a language change.
     */
    @Inject CategoriesBroker categoriesBroker;

    private RadioGroup radioGroup;
    /**
     * The button checked for the current language during setup, which the cancel path uses to
     * restore the choice. It stays null if no visible button's tag matches the current language.
     */
    private AppCompatRadioButton selectedButton;

    public static Intent getIntent(Context context) {
        return new Intent(context, LanguageSelectActivity.class);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject any dependencies
        HorizontalApplication.component().inject(this);

        setContentView(R.layout.activity_language_select);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.activity_title_language_select);

        // Must follow setContentView, because it looks the buttons up in the inflated layout.
        setupLanguageButtons();
    }

    private void setupLanguageButtons() {

        radioGroup = findViewById(R.id.radio_group);

        // Only direct children of the group are scanned, and children that are not
        // AppCompatRadioButton are left as they are.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {

            View child = radioGroup.getChildAt(i);

            if (child instanceof AppCompatRadioButton) {
                // The tag is cast to String, so each radio button's tag must be a String or
                // absent. Absent or empty tags take the hide branch.
                String tag = (String) child.getTag();

                if (!TextUtils.isEmpty(tag) && Arrays.asList(VentureConstant.SUPPORTED_LANGUAGES).contains(tag)) {

                    AppCompatRadioButton radioButton = (AppCompatRadioButton) child;
                    // The listener is attached before setChecked. The check on the next lines
                    // therefore fires it, but for the current language, so no dialog appears as
                    // long as Language.fromIso returns the same object as
                    // LanguageManager.getLanguage().
                    radioButton.setOnCheckedChangeListener(new LanguageCheckListener(this));

                    if (tag.equals(LanguageManager.getLanguage().getIso())) {
                        radioButton.setChecked(true);
                        selectedButton = radioButton;
                    }

                } else {

                    // If the tag isn't in our list of supported languages, hide the button.
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    private class LanguageCheckListener implements CompoundButton.OnCheckedChangeListener {

        private AppCompatActivity activity;

        public LanguageCheckListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        /**
         * Fires for both the newly checked button (b true) and the one losing its check (b false).
         * Only the checked button for a language that differs from the current one by reference
         * opens the dialog.
         */
        @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            Language language = Language.fromIso((String) compoundButton.getTag());

            if (language != LanguageManager.getLanguage() && b) {

                DialogUtil.confirm(activity, R.string.dialog_message_confirm_app_restart, new RestartListener(language)).show();
            }
        }
    }

    private class RestartListener implements DialogInterface.OnClickListener {

        private Language language;

        public RestartListener(Language language) {
            this.language = language;
        }

        /**
         * Schedules SplashActivity about 100 ms ahead through an RTC alarm, then finishAffinity
         * closes every activity in this task, so the app starts again from the splash screen. A
         * random request code plus FLAG_CANCEL_CURRENT replaces any matching pending intent that
         * is still waiting.
         */
        private void restartApp() {

            int requestCode = new Random().nextInt();
            PendingIntent pendingIntent = PendingIntent.getActivity(LanguageSelectActivity.this.getBaseContext(), requestCode, SplashActivity.getIntent(getBaseContext()), PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alm.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
            finishAffinity();
        }

        @Override public void onClick(DialogInterface dialogInterface, int i) {

            if (i == DialogInterface.BUTTON_POSITIVE) {

                // The language is saved and the categories call made before restartApp, so both
                // are done before the activities close.
                LanguageManager.setLanguage(getBaseContext(), language);
                AnalyticsHelper.getBaseSettingsChanged()
                        .setLabel(language.getIso())
                        .setSource("language")
                        .log();

                categoriesBroker.deleteCategories();
                restartApp();

            } else {

                // clearCheck unchecks the rejected button. Re-checking the saved button fires the
                // listener for the current language, so no new dialog opens.
                radioGroup.clearCheck();
                selectedButton.setChecked(true);
            }
        }
    }
}
