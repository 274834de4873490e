/*
 * Holds a release note's version and text. A note is built from API JSON and carried between
 * Android components as a Parcelable. The expanded flag is display state kept only in memory.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReleaseNote implements Parcelable {

    private String mVersion;
    private String mNote;
    /**
     * Not read from JSON and not written to the parcel, so it is false on every note built from
     * either.
     */
    private boolean mIsExpanded = false;

    public static ArrayList<ReleaseNote> fromApi(JSONArray json) {
        // Passes each array element to the single-object fromApi below.
        return JsonHelper.loop(json, new JsonHelper.LoopListener() {
            @Override public Object getItem(JSONObject object) {
                return ReleaseNote.fromApi(object);
            }
        });
    }

    public static ReleaseNote fromApi(JSONObject json) {
        JsonHelper helper = new JsonHelper(json);
        ReleaseNote object = new ReleaseNote();
        object.setVersion(helper.getString("version"));
        object.setNote(helper.getString("note"));

        return object;
    }

    public static final Creator<ReleaseNote> CREATOR = new Creator<ReleaseNote>() {
        @Override
        public ReleaseNote createFromParcel(Parcel in) {
            return new ReleaseNote(in);
        }

        @Override
        public ReleaseNote[] newArray(int size) {
            return new ReleaseNote[size];
        }
    };

    public ReleaseNote() {

    }

    /**
     * Must read the fields in the same order that writeToParcel writes them: version first, then
     * note.
     */
    protected ReleaseNote(Parcel in) {
        mVersion = in.readString();
        mNote = in.readString();
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and no file descriptors, so no content flags are needed.
        return 0;
    }

    public String getNote() {
        return mNote;
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        mIsExpanded = expanded;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public String toString() {
        // Omits the expanded flag and shows only the two parcelled fields.
        return "ReleaseNote{" +
                "mVersion='" + mVersion + '\'' +
                ", mNote='" + mNote + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the parcel constructor, or version and note come back swapped.
        dest.writeString(mVersion);
        dest.writeString(mNote);
    }

}
