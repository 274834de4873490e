/*
 * API advertiser record whose identity is its title, compared without regard to case. equals,
 * hashCode and compareTo all lowercase the title, so they agree and the class works in hash sets
 * and sorted collections. The other fields are filled by Gson from snake_case keys.
 */
package com.lorreza.library.core.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertiser extends BaseApiObject implements Comparable<Advertiser>, Serializable {
    @SerializedName("contact_name")
    public String contactName;
    @SerializedName("default_listing_status")
    public ListingStatus defaultListingStatus;
    public String postcode;
    @SerializedName("default_location")
    public Location defaultLocation;
    @SerializedName("notification_email")
    public String notificationEmail;
    public String address;
    @SerializedName("advertiser_status")
    public AdvertiserStatus advertiserStatus;
    @SerializedName("advertiser_type")
    public AdvertiserType advertiserType;
    @SerializedName("mobile_number")
    public String mobileNumber;
    public String website;
    public Country country;

    @Override
    public boolean equals(Object o) {
        // An advertiser with a null title equals nothing, not even itself.
        if (this.title == null) {
            return false;
        }

        Advertiser advertiser2 = (Advertiser) o;
        if (advertiser2.title == null) {
            return false;
        }

        // For example, "Shop" and "SHOP" are equal.
        return this.title.toLowerCase().equals(advertiser2.title.toLowerCase());
    }

    @Override
    public int hashCode() {
        return this.title == null ? 0 : this.title.toLowerCase().hashCode();
    }

    @Override
    public int compareTo(@NonNull Advertiser advertiser2) {
        // Null titles sort before all others; two null titles compare as equal.
        if (this.title == null) {
            if (advertiser2.title == null) {
                return 0;
            }

            return -1;
        }

        if (advertiser2.title == null) {
            return 1;
        }

        return this.title.toLowerCase().compareTo(advertiser2.title.toLowerCase());
    }
}
