/*
 * Shows one enquiry's name, update time, title, time difference and description in an inflated
 * layout. Only the description view is kept in a field, so its maximum line count can be set apart
 * from setEnquiry; the other views are looked up on each setEnquiry call.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.enquiries.Enquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class EnquiryDetailView extends LinearLayout {

    private TextView descriptionView;

    public EnquiryDetailView(Context context) {
        super(context);
        init();
    }

    public EnquiryDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnquiryDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LinearLayout.inflate(getContext(), R.layout.view_enquiry_detail, this);
        descriptionView = findViewById(R.id.text_description);
    }

    /**
     * Limits only the description; the other text views keep their layout settings.
     */
    public void setDescriptionMaxLines(int maxLines){
        descriptionView.setMaxLines(maxLines);
    }

    /**
     * The enquiry must be non-null; each call overwrites all five texts.
     */
    public void setEnquiry(Enquiry enquiry){
        TextView nameView = findViewById(R.id.text_name);
        TextView updatedAtView = findViewById(R.id.text_updated_at);
        TextView titleView = findViewById(R.id.text_title);
        TextView timeDiffView = findViewById(R.id.text_time_difference);

        nameView.setText(enquiry.getName());
        updatedAtView.setText(enquiry.getUpdatedAt());
        descriptionView.setText(enquiry.getDescription());
        titleView.setText(enquiry.getTitle());
        timeDiffView.setText(enquiry.getTimeDiff());
    }
}
