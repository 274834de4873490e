package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.databinding.ActivitySplashAppDisabledBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Shown instead of the app while remote config marks it disabled. The text, the button label and
 * the link all come from remote config; there is no way on into the app from here.
 */
public class SplashAppDisabledActivity extends AppCompatActivity {

    @Inject
    RemoteConfig mRemoteConfig;

    public static Intent getIntent(Context context) {
        return new Intent(context, SplashAppDisabledActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);

        ActivitySplashAppDisabledBinding binding = ActivitySplashAppDisabledBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textInstructions.setText(mRemoteConfig.getDisabledAppText());
        binding.buttonLinkOut.setText(mRemoteConfig.getDisabledAppButtonText());
        binding.buttonLinkOut.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mRemoteConfig.getDisabledAppLink()))));
    }
}
