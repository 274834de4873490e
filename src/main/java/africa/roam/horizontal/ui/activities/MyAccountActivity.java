/*
 * Account dashboard that shows the user's name or number, location and avatar, three counters read
 * from SettingsBroker, and sections that open other screens. setupViews binds every view once,
 * fills the counters, registers this activity as the click listener, and hides the orders and
 * credits sections unless their ConfigPrefs flags are set. updateProfileViews draws the profile
 * details both at creation and on each resume, so edits made elsewhere appear on return. onClick
 * maps the tapped view's id to the screen to open.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.views.MyAccountSectionView;
import africa.roam.horizontal.ui.views.StatsCountView;
import africa.roam.horizontal.utils.GlideUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import javax.inject.Inject;

public class MyAccountActivity extends DrawerActivity implements View.OnClickListener {

    private MyAccountSectionView businessSection, adsSection, messagesSection, creditsSection,
        ordersSection;
    private StatsCountView viewsCountView, phoneViewsCountView, messagesCountView;
    private TextView nameText, locationText;
    private ShapeableImageView noAvatarImage, avatarImage;
    private ImageView editProfileImage;
    @Inject UserBroker userBroker;
    @Inject SettingsBroker settingsBroker;
    @Inject RemoteConfig remoteConfig;

    public static Intent getIntent(Context context) {
        return new Intent(context, MyAccountActivity.class);
    }

    @SuppressLint("DefaultLocale")
    private void setupViews() {
        businessSection = (MyAccountSectionView) findViewById(R.id.section_my_business);
        adsSection = (MyAccountSectionView) findViewById(R.id.section_my_ads);
        creditsSection = (MyAccountSectionView) findViewById(R.id.section_my_credits);
        messagesSection = (MyAccountSectionView) findViewById(R.id.section_my_messages);
        ordersSection = (MyAccountSectionView) findViewById(R.id.section_my_orders);
        messagesCountView = (StatsCountView) findViewById(R.id.stat_messages_count);
        phoneViewsCountView = (StatsCountView) findViewById(R.id.stat_phone_views_count);
        viewsCountView = (StatsCountView) findViewById(R.id.stat_views_count);
        nameText = (TextView) findViewById(R.id.text_name_or_number);
        locationText = (TextView) findViewById(R.id.text_location);
        editProfileImage = (ImageView) findViewById(R.id.image_edit_profile);
        noAvatarImage = (ShapeableImageView) findViewById(R.id.image_no_avatar);
        avatarImage = (ShapeableImageView) findViewById(R.id.image_avatar);

        // Counts are formatted with %d in the default locale, which the SuppressLint above
        // accepts; they are read once here and not refreshed in onResume.
        viewsCountView.setStatCount(String.format("%d", settingsBroker.getListingsViewsCount()));
        phoneViewsCountView.setStatCount(String.format("%d", settingsBroker.getListingsPhoneViewsCount()));
        messagesCountView.setStatCount(String.format("%d", settingsBroker.getUnreadMessagesCount()));

        businessSection.setOnClickListener(this);
        adsSection.setOnClickListener(this);
        creditsSection.setOnClickListener(this);
        messagesSection.setOnClickListener(this);
        ordersSection.setOnClickListener(this);
        editProfileImage.setOnClickListener(this);

        // Each section's visibility follows its flag; a false flag removes the section from the
        // layout rather than leaving a blank gap.
        if(ConfigPrefs.getInstance(this).getBoolean("show_orders")) {
            ordersSection.setVisibility(View.VISIBLE);
        } else {
            ordersSection.setVisibility(View.GONE);
        }

        if(ConfigPrefs.getInstance(this).getBoolean("purchase_credits")) {
            creditsSection.setVisibility(View.VISIBLE);
        } else {
            creditsSection.setVisibility(View.GONE);
        }

        updateProfileViews();
    }

    private void updateProfileViews() {
        // Expects a logged-in user, since getUser's result is used without a null check; onResume
        // checks isLoggedIn before calling this.
        User user = userBroker.getUser();
        String username = user.getName();
        String location = user.getLocationTitle();

        // A name that is null or empty, both of which TextUtils.isEmpty catches, falls back to the
        // mobile number.
        if(!TextUtils.isEmpty(username)) {
            nameText.setText(username);
        } else {
            nameText.setText(user.getMobileNumber());
        }

        if(!TextUtils.isEmpty(location)) {
            locationText.setText(location);
        } else {
            // Fallback to default location
            locationText.setText(R.string.venture_country);
        }

        String avatarUrl = user.getAvatar();

        // With an avatar URL, Glide loads it center-cropped into avatarImage and the placeholder
        // is hidden; otherwise only the placeholder shows. Both views are toggled each time, so a
        // removed avatar is hidden on resume.
        if(!TextUtils.isEmpty(avatarUrl)) {
            noAvatarImage.setVisibility(View.GONE);
            avatarImage.setVisibility(View.VISIBLE);

            GlideUtils.init(this, avatarUrl).centerCrop().into(avatarImage);
        } else {
            noAvatarImage.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_my_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate here, so the injected brokers are already set
        // while the base class creates itself.
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setActionbarTitle(R.string.title_activity_my_account);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a user (logged out meanwhile) the user goes home, as after the drawer's logout.
        if (!userBroker.isLoggedIn()) {
            startActivity(MainActivity.getIntent(this));
            // Returning skips updateProfileViews, which would otherwise read a user that may no
            // longer exist.
            return;
        }
        updateProfileViews();
    }

    @Override
    public void onClick(View view) {
        // Only the six views registered in setupViews use this listener, so every click matches
        // one case and sets the intent.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.section_my_ads:
                intent = MyListingsActivity.getIntent(this);
                break;
            case R.id.section_my_business:
                intent = MyBusinessesActivity.getIntent(this);
                break;
            case R.id.section_my_credits:
                intent = CreditBundleActivity.getIntent(this);
                break;
            case R.id.section_my_messages:
                intent = MessagesActivity.getIntent(this);
                break;
            case R.id.section_my_orders:
                intent = OrdersListActivity.getIntent(this);
                break;
            case R.id.image_edit_profile:
                intent = EditProfileActivity.getIntent(this);
                break;
        }

        // The target activity starts on top of this one; this screen is not finished, so Back
        // returns here.
        startActivity(intent);
    }
}
