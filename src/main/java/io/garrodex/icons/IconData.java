/*
 * Describes one icon as both a Room table row and a Gson-parsed object, keyed by a non-null id,
 * with a name and a path string.
 */
package io.garrodex.icons;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class IconData {
    @NonNull
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String name;

    /**
     * The JSON key "data" is stored in the column "path", and Icon.fromPath reads this value as
     * the drawable's path data.
     */
    @SerializedName("data")
    @ColumnInfo(name = "path")
    private String path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Prints the fields under the labels mId, mName and mPath.
     */
    @Override
    public String toString() {
        return "IconData{" +
                "mId='" + id + '\'' +
                ", mName='" + name + '\'' +
                ", mPath='" + path + '\'' +
                '}';
    }
}
