/*
 * Row holder that shows a category sponsor as a coloured card with title, description, partner
 * label and logo, and opens the sponsor's URL when tapped. The constructor inflates the row
 * layout, registers the whole item view for clicks and caches the child views once. bindView
 * stores the sponsor and applies its text, colours and image. The click handler reads the sponsor
 * saved by the latest bindView, so a tap acts on whichever item the holder currently shows.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.CategorySponsor;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.list.BaseViewHolder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 *
 * UI component for displaying a category sponsor
 *
 */

public class CategorySponsorViewHolder extends BaseViewHolder<CategorySponsor> implements View.OnClickListener {

    // region Variables

    private TextView        titleView;
    private TextView        descriptionView;
    private ImageView       logoView;
    private CardView        cardView;
    private TextView        categoryPartnerView;

    private CategorySponsor sponsor;

    // endregion

    // region Construction

    public CategorySponsorViewHolder(ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_sponsor, parent, false));
        // Registered once here; because onClick reads sponsor at click time, reusing the holder
        // for another item needs no new registration.
        itemView.setOnClickListener(this);

        this.titleView = itemView.findViewById(R.id.text_title);
        this.descriptionView = itemView.findViewById(R.id.text_description);
        this.logoView = itemView.findViewById(R.id.image_logo);
        this.cardView = itemView.findViewById(R.id.card_main);
        this.categoryPartnerView = itemView.findViewById(R.id.text_category_partner);
    }

    // endregion

    // region OnClickListener

    @Override
    public void onClick(View view) {
        // The sponsor's URL is turned into an intent by IntentUtils.getWebIntent and started from
        // the holder's context.
        getContext().startActivity(IntentUtils.getWebIntent(this.sponsor.getUrl()));
    }

    // endregion

    // region Binding

    @Override
    public void bindView(CategorySponsor item) {
        this.sponsor = item;

        this.titleView.setText(item.getTitle());
        this.descriptionView.setText(item.getDescription());
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB"; a malformed value
        // throws IllegalArgumentException and a null one throws before any colour is applied, so
        // binding fails for that row.
        this.cardView.setBackgroundColor(Color.parseColor(item.getColorBackground()));

        // One parsed text colour is shared by the title, description and partner label so all
        // three always match.
        int colorText = Color.parseColor(item.getColorText());
        this.titleView.setTextColor(colorText);
        this.descriptionView.setTextColor(colorText);
        this.categoryPartnerView.setTextColor(colorText);

        // The logo loads asynchronously through Glide and is center-cropped into logoView.
        GlideUtils.init(getContext(), item.getImageUrl())
                .centerCrop()
                .into(logoView);
    }

    // endregion
}
