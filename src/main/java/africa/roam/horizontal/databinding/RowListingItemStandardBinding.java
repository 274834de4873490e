/*
 * Gives typed access to the standard listing row: a FrameLayout root holding the main image,
 * title, location and two price texts, an advertiser block with logo and name, a priority banner,
 * and a contact block of four icons. The inflate overloads create the view and delegate to bind,
 * which checks every required child in a fixed order and either builds the object or throws.
 * Callers that inflate the view elsewhere can call bind directly. All fields are final and are set
 * only through the private constructor.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ListingPriorityBanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class RowListingItemStandardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final FrameLayout frameListingLight;

  @NonNull
  public final ShapeableImageView imageAdvertiserLogo;

  @NonNull
  public final ShapeableImageView imageChat;

  @NonNull
  public final ShapeableImageView imageLink;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final ShapeableImageView imagePhone;

  @NonNull
  public final ShapeableImageView imageWhatsapp;

  @NonNull
  public final LinearLayoutCompat layoutAdvertiser;

  @NonNull
  public final LinearLayoutCompat layoutWrapperContact;

  /**
   * A view class from the app's own ui.views package; the view under listing_priority_image_text
   * must be of this class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final ListingPriorityBanner listingPriorityImageText;

  @NonNull
  public final TextView textAdvertiserName;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceOriginal;

  @NonNull
  public final TextView textTitle;

  private RowListingItemStandardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameListingLight, @NonNull ShapeableImageView imageAdvertiserLogo,
      @NonNull ShapeableImageView imageChat, @NonNull ShapeableImageView imageLink,
      @NonNull ImageView imageMain, @NonNull ShapeableImageView imagePhone,
      @NonNull ShapeableImageView imageWhatsapp, @NonNull LinearLayoutCompat layoutAdvertiser,
      @NonNull LinearLayoutCompat layoutWrapperContact,
      @NonNull ListingPriorityBanner listingPriorityImageText,
      @NonNull TextView textAdvertiserName, @NonNull TextView textLocation,
      @NonNull TextView textPrice, @NonNull TextView textPriceOriginal,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameListingLight = frameListingLight;
    this.imageAdvertiserLogo = imageAdvertiserLogo;
    this.imageChat = imageChat;
    this.imageLink = imageLink;
    this.imageMain = imageMain;
    this.imagePhone = imagePhone;
    this.imageWhatsapp = imageWhatsapp;
    this.layoutAdvertiser = layoutAdvertiser;
    this.layoutWrapperContact = layoutWrapperContact;
    this.listingPriorityImageText = listingPriorityImageText;
    this.textAdvertiserName = textAdvertiserName;
    this.textLocation = textLocation;
    this.textPrice = textPrice;
    this.textPriceOriginal = textPriceOriginal;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListingItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListingItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the view is
    // attached below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_listing_item_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListingItemStandardBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout frameListingLight = (FrameLayout) rootView;

    int id;
    // Lookups run in the order listed and stop at the first null: if image_chat and text_location
    // were both absent, the break happens at image_chat with id set to it, and text_location is
    // never searched. Reordering these blocks changes which ID a broken layout reports, not
    // whether bind fails.
    missingId: {
      id = R.id.image_advertiser_logo;
      ShapeableImageView imageAdvertiserLogo = rootView.findViewById(id);
      if (imageAdvertiserLogo == null) {
        break missingId;
      }

      id = R.id.image_chat;
      ShapeableImageView imageChat = rootView.findViewById(id);
      if (imageChat == null) {
        break missingId;
      }

      id = R.id.image_link;
      ShapeableImageView imageLink = rootView.findViewById(id);
      if (imageLink == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ShapeableImageView imagePhone = rootView.findViewById(id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.image_whatsapp;
      ShapeableImageView imageWhatsapp = rootView.findViewById(id);
      if (imageWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_advertiser;
      LinearLayoutCompat layoutAdvertiser = rootView.findViewById(id);
      if (layoutAdvertiser == null) {
        break missingId;
      }

      id = R.id.layout_wrapper_contact;
      LinearLayoutCompat layoutWrapperContact = rootView.findViewById(id);
      if (layoutWrapperContact == null) {
        break missingId;
      }

      id = R.id.listing_priority_image_text;
      ListingPriorityBanner listingPriorityImageText = rootView.findViewById(id);
      if (listingPriorityImageText == null) {
        break missingId;
      }

      id = R.id.text_advertiser_name;
      TextView textAdvertiserName = rootView.findViewById(id);
      if (textAdvertiserName == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = rootView.findViewById(id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_original;
      TextView textPriceOriginal = rootView.findViewById(id);
      if (textPriceOriginal == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned views, so every argument here is
      // non-null as the annotations state.
      return new RowListingItemStandardBinding((FrameLayout) rootView, frameListingLight,
          imageAdvertiserLogo, imageChat, imageLink, imageMain, imagePhone, imageWhatsapp,
          layoutAdvertiser, layoutWrapperContact, listingPriorityImageText, textAdvertiserName,
          textLocation, textPrice, textPriceOriginal, textTitle);
    }
    // Turns the numeric ID left by the failed lookup into its package:type/name resource name so
    // the message is readable; the method throws rather than returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
