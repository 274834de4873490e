/*
 * Shows received enquiries in a RecyclerView. Each holder caps the description length once, at
 * creation. It registers row and "show more" listeners that read the enquiry from the latest bind.
 * On each bind it hands the enquiry to its detail view and shows the email and phone icons only
 * when those fields have text.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListRowEnquiryBinding;
import africa.roam.horizontal.objects.enquiries.Enquiry;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List of received enquiries with a shortened description. Tapping a row, or its "show more",
 * passes the enquiry to onItemClicked.
 */
public class EnquiriesAdapter extends BaseListAdapter<Enquiry> {

    /**
     * One limit for every row, applied once per holder.
     */
    private static final int DESCRIPTION_MAX_LINES = 3;

    public EnquiriesAdapter(AppCompatActivity context, ArrayList<Enquiry> items) {
        super(context);
        setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EnquiryViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnquiryViewHolder(ListRowEnquiryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private class EnquiryViewHolder extends BaseViewHolder<Enquiry> {

        private ListRowEnquiryBinding binding;
        /**
         * Set on every bind, so a click reports the enquiry currently shown.
         */
        private Enquiry enquiry;

        public EnquiryViewHolder(ListRowEnquiryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Set in the constructor, not in bindView, because the limit is the same for every
            // enquiry the holder will show.
            binding.enquiryDetail.setDescriptionMaxLines(DESCRIPTION_MAX_LINES);
            binding.getRoot().setOnClickListener(view -> onItemClicked(enquiry));
            // Both listeners lead to the same onItemClicked, so "show more" acts exactly like
            // tapping the row.
            binding.textShowMore.setOnClickListener(view -> onItemClicked(enquiry));
        }

        @Override
        public void bindView(Enquiry enquiry) {
            // Stored before anything else so the click listeners report this enquiry.
            this.enquiry = enquiry;

            binding.enquiryDetail.setEnquiry(enquiry);
            // The icons tell which ways the sender can be answered.
            binding.imageEmail.setVisibility(TextUtils.isEmpty(enquiry.getEmail()) ? View.GONE : View.VISIBLE);
            // isEmpty is true for both null and "", so an enquiry without a mobile number shows no
            // phone icon. Both icons are set on every bind so a recycled holder doesn't keep the
            // previous row's icons.
            binding.imagePhone.setVisibility(TextUtils.isEmpty(enquiry.getMobileNumber()) ? View.GONE : View.VISIBLE);
        }
    }
}
