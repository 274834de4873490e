/*
 * Stand-in for com.github.paolorotolo.appintro.AppIntro.
 * AppIntro (com.github.paolorotolo:appintro) is served only as 4.1.0, built on support library
 * 24.2.1 (not served) and typed on android.support.v4.app.Fragment, while the app works with
 * androidx fragments. So this package is a small stand-in on AndroidX with what IntroActivity
 * calls: it is no defect.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides in a pager above a bar with skip, page dots and next/done. The subclass adds its slides
 * and settings in init; skip calls onSkipPressed, done (on the last slide) onDonePressed, each with
 * the slide shown.
 */
public abstract class AppIntro extends AppCompatActivity {
    // A fixed id, so that the pager's fragments are found again after the activity is recreated
    private static final int PAGER_ID = 0x0a770001;

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private View separator;
    private LinearLayout bar;
    private TextView skipButton;
    private LinearLayout indicator;
    private ImageButton nextButton;
    private TextView doneButton;
    private int selectedIndicatorColor = Color.WHITE;
    private int unselectedIndicatorColor = 0x80FFFFFF;
    private boolean progressButtonEnabled = true;
    private boolean skipButtonEnabled = true;
    private boolean vibrate;
    private int vibrateIntensity = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;

        pager = new ViewPager(this);
        pager.setId(PAGER_ID);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
            }
        });

        separator = new View(this);
        separator.setBackgroundColor(0x33FFFFFF);

        skipButton = new TextView(this);
        skipButton.setText("SKIP");
        skipButton.setTextColor(Color.WHITE);
        skipButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buzz();
                onSkipPressed(currentSlide());
            }
        });

        indicator = new LinearLayout(this);
        indicator.setGravity(Gravity.CENTER);

        // The next button gets no image until setImageNextButton is called, so by default it is an
        // empty transparent button; the library's next button shows its own arrow icon.
        nextButton = new ImageButton(this);
        nextButton.setBackgroundColor(Color.TRANSPARENT);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buzz();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });

        doneButton = new TextView(this);
        doneButton.setText("DONE");
        doneButton.setTextColor(Color.WHITE);
        doneButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buzz();
                onDonePressed(currentSlide());
            }
        });

        FrameLayout progressButtons = new FrameLayout(this);
        progressButtons.addView(nextButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        progressButtons.addView(doneButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        bar = new LinearLayout(this);
        int padding = (int) (16 * density);
        bar.setPadding(padding, 0, padding, 0);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(progressButtons, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
        setContentView(layout);

        init(savedInstanceState);
        updateControls();
    }

    /**
     * Adds the slides and applies the settings; called from onCreate once the views exist.
     */
    public abstract void init(@Nullable Bundle savedInstanceState);

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateControls();
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void buzz() {
        if (vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
        }
    }

    /**
     * Next on every slide but the last, done on the last, skip until the last; dots for the
     * slides with the current one selected.
     */
    private void updateControls() {
        int position = pager.getCurrentItem();
        boolean last = position >= slides.size() - 1;
        nextButton.setVisibility(progressButtonEnabled && !last ? View.VISIBLE : View.INVISIBLE);
        doneButton.setVisibility(progressButtonEnabled && last ? View.VISIBLE : View.INVISIBLE);
        skipButton.setVisibility(skipButtonEnabled && !last ? View.VISIBLE : View.INVISIBLE);

        float density = getResources().getDisplayMetrics().density;
        indicator.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? selectedIndicatorColor : unselectedIndicatorColor);
            View dotView = new View(this);
            dotView.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (8 * density), (int) (8 * density));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            indicator.addView(dotView, params);
        }
    }

    public void setProgressButtonEnabled(boolean progressButtonEnabled) {
        this.progressButtonEnabled = progressButtonEnabled;
        updateControls();
    }

    public void showSkipButton(boolean showButton) {
        skipButtonEnabled = showButton;
        updateControls();
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.unselectedIndicatorColor = unselectedIndicatorColor;
        updateControls();
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * The vibration length in milliseconds.
     */
    public void setVibrateIntensity(int intensity) {
        vibrateIntensity = intensity;
    }

    public void setImageNextButton(Drawable image) {
        nextButton.setImageDrawable(image);
    }

    public void setNextArrowColor(int color) {
        nextButton.setColorFilter(color);
    }

    public void setColorSkipButton(int color) {
        skipButton.setTextColor(color);
    }

    public void setColorDoneText(int color) {
        doneButton.setTextColor(color);
    }

    public void setDoneText(CharSequence text) {
        doneButton.setText(text);
    }
}
