/*
 * Binds a header row for a list of the user's listings, showing the description text of the given
 * publish states. The parent-based constructor inflates the layout binding and hands it to the
 * binding constructor. The three-argument bindView acts only when the count is positive. In that
 * case it builds a FieldViewHandler over the categories layout, once per holder, and then
 * delegates to the single-argument bindView to set the description.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.HeaderListingListRecyclerViewBinding;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MyListingHeaderViewHolder extends BaseViewHolder<ListingPublishStates> {

    private AppCompatActivity activity;
    private FieldViewHandler fieldHandler;
    private HeaderListingListRecyclerViewBinding binding;

    public MyListingHeaderViewHolder(ViewGroup parent, AppCompatActivity activity) {
        this(HeaderListingListRecyclerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), activity);
    }

    public MyListingHeaderViewHolder(HeaderListingListRecyclerViewBinding binding, AppCompatActivity activity) {
        super(binding.getRoot());

        this.binding = binding;
        this.activity = activity;
    }

    /**
     * When currentCount is zero or negative nothing is touched, so the view keeps whatever it
     * showed before this call.
     */
    public void bindView(int currentCount, ArrayList<Field> selectedFields, ListingPublishStates publishStates) {
        if (currentCount > 0) {
            // The handler is created only on the first positive bind, so selectedFields passed on
            // later calls do not reach it.
            if (fieldHandler == null) {
                LinearLayout itemsLayouts = itemView.findViewById(R.id.layout_categories);
                fieldHandler = new FieldViewHandler(itemsLayouts, selectedFields, activity, ListingType.UNKNOWN);
            }
            bindView(publishStates);
        }
    }

    @Override
    public void bindView(ListingPublishStates itemStats) {
        // The value is passed to setText as an int, so it is used as a string resource id.
        binding.textInfoDescription.setText(itemStats.getInfoDescriptionResId());
    }
}
