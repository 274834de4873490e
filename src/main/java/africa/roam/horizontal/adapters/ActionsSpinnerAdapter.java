/*
 * Adapts one listing's actions to a Spinner. getView fills the collapsed row with the selected
 * action's title. getDropDownView fills each open row with its icon and title. Both reuse a
 * recycled row by binding to it, inflate a new one otherwise, and read text and images as resource
 * ids from the Listing.Actions item.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.SpinnerActionItemBinding;
import africa.roam.horizontal.databinding.SpinnerActionItemDropdownBinding;
import africa.roam.horizontal.objects.listings.Listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The actions of one listing row, in the order given, so a position indexes the caller's list. The
 * row shows the action's title; the dropdown row adds its icon.
 */
public class ActionsSpinnerAdapter extends ArrayAdapter<Listing.Actions> {

    public ActionsSpinnerAdapter(Context context, ArrayList<Listing.Actions> actions) {
        // The layout resource is 0 because both views are built here from bindings, never by the
        // ArrayAdapter's own inflation.
        super(context, 0, actions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView was built by this same method, so binding it reuses its views.
        // attachToRoot false leaves adding the row to the Spinner.
        SpinnerActionItemBinding binding = convertView != null
                ? SpinnerActionItemBinding.bind(convertView)
                : SpinnerActionItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        // The int overload of setText treats the value as a string resource id.
        binding.textTitle.setText(getItem(position).getTitleResId());
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // The dropdown uses its own layout, so only rows that came from getDropDownView come back
        // here as convertView.
        SpinnerActionItemDropdownBinding binding = convertView != null
                ? SpinnerActionItemDropdownBinding.bind(convertView)
                : SpinnerActionItemDropdownBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        Listing.Actions action = getItem(position);
        binding.imageViewListingActionsSpinner.setImageResource(action.getDrawResId());
        binding.textViewListingActionsSpinner.setText(action.getTitleResId());
        return binding.getRoot();
    }
}
