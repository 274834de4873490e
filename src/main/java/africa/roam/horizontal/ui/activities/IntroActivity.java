/*
 * Shows a two-slide onboarding carousel and then hands off to MainActivity. init injects
 * dependencies, sets a Firebase user property from the login state, adds the slides, styles the
 * buttons and indicator, and records through settingsBroker that the intro was shown. Skip and
 * Done both end in logTutorialComplete, which logs a completion event, starts MainActivity and
 * finishes this screen.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import za.co.lorrono.library.analytics.Analytics;

public class IntroActivity extends AppIntro {
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    SettingsBroker settingsBroker;
    @Inject
    Analytics analytics;
    @Inject
    UserBroker userBroker;
    /**
     * Created in init, and logTutorialComplete relies on it, so init must run before Skip or Done
     * is handled.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Enable loading vector drawables from resources
     */
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Finishing removes the intro from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void logTutorialComplete() {
        firebaseAnalytics.logEvent("tutorial_complete", null);
        startActivity(MainActivity.getIntent(this));
        finish();
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        HorizontalApplication app = (HorizontalApplication) getApplication();
        // Must come before the userBroker and settingsBroker calls below, which read injected
        // fields.
        HorizontalApplication.component().inject(this);

        //  Object to record analytics events.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Stored as the string "true" or "false".
        firebaseAnalytics.setUserProperty("user_type", String.valueOf(userBroker.isLoggedIn()));

        // The first slide's description is formatted with the venture country name.
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.title_intro1),
                getString(R.string.description_intro1, getString(R.string.venture_country)),
                R.drawable.onboarding_first,
                ContextCompat.getColor(this, R.color.intro_bg_color),
                ContextCompat.getColor(this, R.color.intro_title_color),
                ContextCompat.getColor(this, R.color.intro_description_color)
        ));

        addSlide(AppIntroFragment.newInstance(
                getString(R.string.navigation_messages),
                getString(R.string.description_intro2),
                R.drawable.onboarding_second,
                ContextCompat.getColor(this, R.color.intro_bg_color),
                ContextCompat.getColor(this, R.color.intro_title_color),
                ContextCompat.getColor(this, R.color.intro_description_color)
        ));

        setProgressButtonEnabled(false);
        setIndicatorColor(ContextCompat.getColor(this, R.color.intro_indicator_color), ContextCompat.getColor(this, R.color.intro_indicator_unselected));
        setSeparatorColor(ContextCompat.getColor(this, R.color.intro_seperator_color));

        setVibrate(true);
        setVibrateIntensity(30);

        setProgressButtonEnabled(true);

        showSkipButton(true);

        setBarColor(ContextCompat.getColor(this, R.color.intro_bar_color));
        setImageNextButton(ContextCompat.getDrawable(this, R.drawable.intro_ic_chevron_right_black_34dp));
        setNextArrowColor(ContextCompat.getColor(this, R.color.intro_next_arrow_color));
        setColorSkipButton(ContextCompat.getColor(this, R.color.intro_skip_text_color));
        setColorDoneText(ContextCompat.getColor(this, R.color.intro_done_text_color));
        setDoneText(getString(R.string.button_get_started).toUpperCase());

        // Called while the intro is being built rather than on completion, so the intro counts as
        // done even if the user leaves without pressing Skip or Done.
        settingsBroker.introDone();
    }

    /**
     * Runs the library's own skip handling before logging and leaving.
     */
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        logTutorialComplete();
    }

    /**
     * Does not call the library's done handling and goes straight to logging and leaving.
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        logTutorialComplete();
    }
}
