/*
 * Fills a business details card from a Listing with the name, area, member-since text,
 * description, an optional logo and a row of social link circles. When the description is longer
 * than MAX_CHARACTERS, it starts collapsed to four lines with a view-more toggle. The expanded
 * flag is shared by the click listener and the collapse and expand methods, and each of those
 * methods sets the flag and the toggle label together. The analytics builder made in the
 * constructor is cloned for each social circle, so each circle gets its own copy tagged with the
 * business id.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ImageSocialCircle;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BusinessDetailsViewHolder extends BaseViewHolder<Listing> {

    /**
     * Description length above which the text is collapsed and the toggle shown; a 160-character
     * description stays fully visible, while 161 characters get the toggle.
     */
    public static final int MAX_CHARACTERS = 160;

    private TextView viewMoreText;
    private TextView nameText;
    private TextView descriptionText;
    private TextView addressText;
    private ImageView logoImage;
    private TextView memberSinceText;
    private TextView externalLinksTitle;
    private LinearLayout socialLinksContainer;

    private Listing listing;
    private AnalyticsBuilder analytics;

    /**
     * True while the description shows all its lines; ExpandToggleListener reads it to pick the
     * next state.
     */
    private boolean expanded = false;

    public BusinessDetailsViewHolder(View itemView, Listing listing) {
        super(itemView);

        this.listing = listing;
        logoImage = itemView.findViewById(R.id.image_business_logo);
        memberSinceText = itemView.findViewById(R.id.business_details_member_since);
        descriptionText = itemView.findViewById(R.id.business_details_description);
        addressText = itemView.findViewById(R.id.business_details_business_address);
        externalLinksTitle = itemView.findViewById(R.id.business_details_external_links_title);
        socialLinksContainer = itemView.findViewById(R.id.layout_social_links);

        nameText = itemView.findViewById(R.id.text_business_name);
        viewMoreText = itemView.findViewById(R.id.text_view_more);

        // Built once per holder from the constructor's listing id; the social circles only receive
        // clones of it.
        analytics = AnalyticsBuilder.init()
                .setCategory("leads")
                .setSource("business")
                .setArea("details")
                .addOneTimeExtra("business_id", Long.toString(listing.getId()));
    }

    private class ExpandToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (expanded) {
                collapseDescription();
            } else {
                expandDescription();
            }
        }
    }

    @Override
    public void bindView(Listing listing) {
        memberSinceText.setText(getContext().getString(R.string.text_member_since, this.listing.getMemberSince()));
        descriptionText.setText(listing.getDescription());

        // Long text is collapsed, which also shows the view-more label; the same listener goes on
        // both the label and the description, so tapping either one toggles it.
        if (listing.getDescription().length() > MAX_CHARACTERS) {
            collapseDescription();

            ExpandToggleListener listener = new ExpandToggleListener();
            viewMoreText.setOnClickListener(listener);
            descriptionText.setOnClickListener(listener);
        } else {
            viewMoreText.setVisibility(View.GONE);
        }
        nameText.setText(listing.getTitle());
        addressText.setText(listing.getLocation().getArea());

        // Clears circles left from an earlier bind so that rebinding does not add the links twice.
        socialLinksContainer.removeAllViews();

        // only premium listings have a logo
        if(!listing.isPremium() || (listing.getPrimaryImage() == null || listing.getPrimaryImage().isEmpty())) {
            logoImage.setVisibility(View.GONE);
        }else{
            logoImage.setVisibility(View.VISIBLE);

            GlideUtils.init(getContext(), listing.getPrimaryImage())
                    .centerCrop()
                    .into(logoImage);
        }

        for(KeyValuePair attribute: this.listing.getAttributes()) {
            String value = attribute.getValue();
            // An attribute becomes a circle only when both its key and value are non-empty and the
            // circle reports itself valid after setup; only the value is passed to the circle.
            if (!TextUtils.isEmpty(attribute.getKey()) && !TextUtils.isEmpty(value)) {
                ImageSocialCircle view = new ImageSocialCircle(getContext());
                view.setup(value, analytics.clone());

                if (view.isValid()) {
                    socialLinksContainer.addView(view);
                }
            }
        }
        // The external links heading is shown only when at least one circle was added.
        if (socialLinksContainer.getChildCount() <= 0) {
            externalLinksTitle.setVisibility(View.GONE);
        } else {
            externalLinksTitle.setVisibility(View.VISIBLE);
        }
    }

    private void collapseDescription() {
        expanded = false;
        // Four lines with an end ellipsis is the collapsed form; expandDescription undoes both
        // settings.
        descriptionText.setMaxLines(4);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        viewMoreText.setVisibility(View.VISIBLE);
        viewMoreText.setText(R.string.text_view_more);
    }

    private void expandDescription() {
        expanded = true;
        descriptionText.setMaxLines(Integer.MAX_VALUE);
        descriptionText.setEllipsize(null);
        viewMoreText.setVisibility(View.VISIBLE);
        viewMoreText.setText(R.string.text_view_less);
    }
}
