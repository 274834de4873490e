/*
 * Starts Glide image loads whose URL requests ask the server for WebP.
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class GlideUtils
{
    private GlideUtils()
    {
    }

    public static GlideUrl getGlideUrl(String url)
    {
        // The Accept header asks the image server for WebP data.
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Accept", "image/webp")
                .build());
    }

    public static DrawableTypeRequest init(Context context, String mediaUrl)
    {
        RequestManager glide = Glide.with(context);

        // Null or empty URLs skip the GlideUrl wrapper and load "" instead.
        if (!TextUtils.isEmpty(mediaUrl))
        {
            return glide.load(getGlideUrl(mediaUrl));
        }

        return glide.load("");
    }
}
