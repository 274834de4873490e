/*
 * Common id, title and timestamp fields for API models, mapped by Gson from snake_case keys;
 * toString returns the title, possibly null.
 */
package com.lorreza.library.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseApiObject implements Serializable {
    public int id;
    public String title;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;

    @Override
    public String toString() {
        return title;
    }
}
