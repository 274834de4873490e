/*
 * Describes an attachment that is either a local file, held as a Uri, or a remote one, held as a
 * URL, along with its name, byte size and MIME type. The API factories fill only the URL side; the
 * Uri is set only through setUri. getPath and getSizeFormatted turn the stored values into display
 * text, and the Parcelable methods copy all five fields in one fixed order.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class File implements Parcelable
{
    //region attributes
    @SerializedName("file_name")
    private String mName;

    /**
     * Has no Gson mapping, unlike the other fields; when set it takes precedence over mUrl in
     * getPath.
     */
    private Uri mUri;

    @SerializedName("link")
    private String mUrl;

    @SerializedName("size")
    private long mSize;

    @SerializedName("mime_type")
    private String mFileMimeType;
    //endregion attributes

    //region constructor
    public File()
    {

    }
    //endregion

    //region accessors
    public String getName()
    {
        return mName;
    }

    public String getPath()
    {
        if (mUri != null)
        {
            return mUri.getPath();
        }
        else if (!TextUtils.isEmpty(mUrl))
        {
            return mUrl;
        }

        return null;
    }

    public long getSize()
    {
        return mSize;
    }

    public String getSizeFormatted()
    {
        double size = mSize;
        int unitIndex = 0;
        String[] units = {"B", "KB", "MB"};

        // Divides while the next unit would still exceed 1, stopping at MB: 1536 bytes gives 1.5
        // KB, exactly 1024 bytes stays 1024.0 B, and 5 GB shows as 5120.0 MB.
        while (size / 1024 > 1 && unitIndex < units.length - 1)
        {
            size /= 1024;
            unitIndex++;
        }

        // Rounds to two decimals; the result is a double, so whole values print with .0, as in
        // 500.0 B.
        return (Math.round(100.0 * size) / 100.0) + " " + units[unitIndex];
    }

    public Uri getUri()
    {
        return mUri;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public boolean isImage()
    {
        // Substring match, so "image/png" or "image/jpeg" counts; a null type is not an image.
        return mFileMimeType != null && mFileMimeType.contains("image");
    }

    public void setFileMimeType(String mimeType)
    {
        mFileMimeType = mimeType;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setSize(long size)
    {
        mSize = size;
    }

    public void setUri(Uri uri)
    {
        mUri = uri;
    }

    public void setUrl(String url)
    {
        mUrl = url;
    }
    //endregion accessors

    //region parcelable methods
    protected File(Parcel in)
    {
        // Read order must match writeToParcel: name, Uri, URL, size, MIME type.
        this.mName = in.readString();
        this.mUri = in.readParcelable(Uri.class.getClassLoader());
        this.mUrl = in.readString();
        this.mSize = in.readLong();
        this.mFileMimeType = in.readString();
    }

    @Override
    public String toString()
    {
        return "File{" +
                "mName='" + mName + '\'' +
                ", mUri=" + mUri +
                ", mUrl='" + mUrl + '\'' +
                ", mSize=" + mSize +
                ", mFileMimeType=" + mFileMimeType +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.mName);
        dest.writeParcelable(this.mUri, flags);
        dest.writeString(this.mUrl);
        dest.writeLong(this.mSize);
        dest.writeString(this.mFileMimeType);
    }

    public static final Parcelable.Creator<File> CREATOR = new Parcelable.Creator<File>()
    {
        @Override
        public File createFromParcel(Parcel source)
        {
            return new File(source);
        }

        @Override
        public File[] newArray(int size)
        {
            return new File[size];
        }
    };
    //endregion parcelable methods

    //region helpers
    public static File fromApi(JSONObject object)
    {
        JsonHelper helper = new JsonHelper(object);
        File file = new File();
        file.setName(helper.getString("file_name"));
        file.setSize(helper.getLong("size"));
        file.setFileMimeType(helper.getString("mime_type"));
        file.setUrl(helper.getString("link"));
        return file;
    }

    /**
     * Same as fromApi but without the MIME type, so files built here always report isImage as
     * false.
     */
    public static File fromCvApi(JSONObject object)
    {
        JsonHelper helper = new JsonHelper(object);
        File file = new File();
        file.setName(helper.getString("file_name"));
        file.setUrl(helper.getString("link"));
        file.setSize(helper.getLong("size"));
        return file;
    }

    public static ArrayList<File> fromCvApi(JSONArray array)
    {
        return JsonHelper.loop(array, new JsonHelper.LoopListener<File>()
        {
            @Override
            public File getItem(JSONObject o)
            {
                return fromCvApi(o);
            }
        });
    }
    //endregion helpers
}
