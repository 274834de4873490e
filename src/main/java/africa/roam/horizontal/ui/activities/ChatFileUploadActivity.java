/*
 * Shows the picked files as ViewPager pages, one per uri and titled by its file name, with left
 * and right arrows shown only where a neighbouring page exists. The adapter calls back through the
 * Listener methods. sendMessage collects a ChatMessage from every upload fragment the fragment
 * manager holds, dates each one and returns the list as RESULT_OK. showChatSendError shows an
 * error dialog. Intents should come from getIntent so that the uris and type extras are present.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.adapters.FileUploadFragmentPagerAdapter;
import africa.roam.horizontal.databinding.ActivityChatFileUploadBinding;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.fragments.ChatFileUploadFragment;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import za.co.lorrono.library.core.file.FilePicker;

/**
 * Pages through the files picked for a chat, one caption each. Sending from any page returns all
 * of them to ChatDetailActivity as messages under EXTRA_MESSAGES.
 */
public class ChatFileUploadActivity extends AppCompatActivity implements FileUploadFragmentPagerAdapter.Listener {

    /**
     * Key under which the caller reads the parcelled ChatMessage list from the result intent.
     */
    public static final String EXTRA_MESSAGES = "messages";
    /**
     * Written only by getIntent and read in onCreate.
     */
    private static final String EXTRA_URIS = "uris";
    private static final String EXTRA_TYPE = "type";

    @Inject
    SettingsRepository mSettingsRepository;

    private ActivityChatFileUploadBinding binding;

    /**
     * uris must not be null, because onCreate loops over it without a check.
     */
    public static Intent getIntent(Context context, ArrayList<Uri> uris, FilePicker.Type type) {
        Intent intent = new Intent(context, ChatFileUploadActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_URIS, uris);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        binding = ActivityChatFileUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(EXTRA_URIS);
        FilePicker.Type type = (FilePicker.Type) getIntent().getSerializableExtra(EXTRA_TYPE);
        ArrayList<String> titles = new ArrayList<>();
        for (Uri uri : uris) {
            // Titles line up with uris by index, so page i shows the name of uris[i].
            titles.add(FileUtils.getFileInfo(this, uri).name);
        }

        // Every page stays alive, so each caption can be read when sending.
        binding.pagerChatFileUpload.setOffscreenPageLimit(uris.size());
        binding.pagerChatFileUpload.setAdapter(
                new FileUploadFragmentPagerAdapter(getSupportFragmentManager(), uris, titles, type, this));
        binding.pagerChatFileUpload.addOnPageChangeListener(new PageChangeListener());
        binding.leftNav.setOnClickListener(v -> showPage(-1));
        binding.rightNav.setOnClickListener(v -> showPage(1));
        // Runs once here because the page listener fires only on a change. With one file, current
        // is 0 and count is 1, so both arrows are hidden.
        updateNavigation();
    }

    /**
     * offset is -1 or 1. ViewPager clamps an index outside 0..count-1, and the arrows are hidden
     * at the ends anyway.
     */
    private void showPage(int offset) {
        binding.pagerChatFileUpload.setCurrentItem(binding.pagerChatFileUpload.getCurrentItem() + offset);
    }

    private void updateNavigation() {
        int current = binding.pagerChatFileUpload.getCurrentItem();
        int count = binding.pagerChatFileUpload.getAdapter().getCount();
        binding.leftNav.setVisibility(current > 0 ? View.VISIBLE : View.GONE);
        // With 3 pages on page 2, the left arrow shows (2 > 0) and the right one hides (2 < 2 is
        // false).
        binding.rightNav.setVisibility(current < count - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendMessage(String message) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        // Walks every fragment the manager holds, not just the current page, so every file becomes
        // a message in the manager's order.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFileUploadFragment) {
                ChatMessage chatMessage = ((ChatFileUploadFragment) fragment).getMessage();
                // A message is parcelled with its date, which the server sets only once sent.
                chatMessage.setCreatedAt(new Date());
                messages.add(chatMessage);
            }
        }

        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_MESSAGES, messages);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showChatSendError(String error) {
        DialogUtil.error(this, error).show();
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Keeps the arrows in step with swipes as well as arrow taps.
            updateNavigation();
        }
    }
}
