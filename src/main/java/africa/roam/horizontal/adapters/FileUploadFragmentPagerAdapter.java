/*
 * Pager adapter that shows one ChatFileUploadFragment per Uri. Each page is created on first
 * request and kept in a list, so later getItem calls for that position return the same fragment.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.ui.fragments.ChatFileUploadFragment;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import za.co.lorrono.library.core.file.FilePicker;

public class FileUploadFragmentPagerAdapter  extends FragmentStatePagerAdapter {

    private ArrayList<ChatFileUploadFragment> fragments = new ArrayList<>();
    private ArrayList<Uri> uris;
    private ArrayList<String> titles;
    private Listener listener;

    public FileUploadFragmentPagerAdapter(@NonNull FragmentManager fm, ArrayList<Uri> uris, ArrayList<String> titles, FilePicker.Type type, Listener listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.uris = uris;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ChatFileUploadFragment frag;
        // New fragments are appended, so the cache index matches the position only when positions
        // are first asked for in order 0, 1, 2 and so on.
        if(fragments.size() > position) {
            frag = fragments.get(position);
        } else {
            // titles may be shorter than uris; a missing title is passed as null.
            frag = ChatFileUploadFragment.newInstance(uris.size() > position ?  uris.get(position) : null,  titles.size() > position ? titles.get(position) : null);
            frag.setListener(listener);
            fragments.add(frag);
        }
        return frag;
    }

    public interface Listener extends  ChatFileUploadFragment.Listener {}
}
