package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View for displaying social circle icons.
 */
public class ImageSocialCircle extends FrameLayout
{
    /**
     * Result of the most recent setup call; false until setup runs.
     */
    private boolean valid = false;

    public ImageSocialCircle(@NonNull Context context) {
        super(context);
        init(null);
    }

    public ImageSocialCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageSocialCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_social_circle, this);
        // Hidden until setup gets a valid link.
        setVisibility(GONE);
    }

    private boolean isValidLink(Type type, String link)
    {
        valid = (type != null && !TextUtils.isEmpty(link) && !link.equals(type.getDefaultLink()));
        return valid;
    }

    public void setup(Type type, String link, AnalyticsBuilder analyticsBuilder)
    {
        if(isValidLink(type, link))
        {
            // analyticsBuilder must be non-null whenever the link is valid.
            analyticsBuilder.setLabel(type.getAnalyticsValue());

            if(!link.startsWith("http://") && !link.startsWith("https://"))
            {
                link = "http://" + link;
            }

            ((ImageView) findViewById(R.id.image_icon)).setImageResource(type.getIconResId());

            setOnClickListener(new ExternalClickListener(
                    ViewUtils.getActivity(getContext()),
                    ExternalClickListener.Type.WEBSITE,
                    link,
                    analyticsBuilder,
                    null));
            setVisibility(VISIBLE);
        }
        else
        {
            setOnClickListener(null);
            setVisibility(GONE);
        }
    }

    public void setup(String link, AnalyticsBuilder analyticsBuilder)
    {
        // The type is inferred from the URL; an unmatched URL gives null, so the view is hidden.
        setup(Type.fromUrl(link), link, analyticsBuilder);
    }

    public boolean isValid()
    {
        return valid;
    }

    public enum Type
    {
        FACEBOOK(R.drawable.ic_facebook_circular, "facebook", "facebook-name", "https://www.facebook.com/"),
        GOOGLE_PLUS(R.drawable.ic_google_plus_circular, "google_plus", "google-id", "https://plus.google.com/"),
        INSTAGRAM(R.drawable.ic_instagram_circular, "instagram", "instagram-name", "https://instagram.com/"),
        LINKEDIN(R.drawable.ic_linkedin_circular, "linkedin", "linkedin-path", "https://www.linkedin.com/"),
        TWITTER(R.drawable.ic_twitter_circular, "twitter", "twitter-name", "https://twitter.com/"),
        YOUTUBE(R.drawable.ic_youtube_circular, "youtube", "youtube-name","https://youtube.com/"),
        PINTEREST(R.drawable.ic_pinterest_circular, "pinterest", null, null),
        GENERAL(R.drawable.ic_website_circular, "website", "application-url", null),;


        private int mIconResId;
        private String mAnalyticsValue;
        private String mAttributeKey;
        private String mDefaultLink;

        Type(int iconResId, String analyticsValue, String attributeKey, String defaultLink)
        {
            this.mIconResId = iconResId;
            this.mAnalyticsValue = analyticsValue;
            this.mAttributeKey = attributeKey;
            this.mDefaultLink = defaultLink;
        }

        public int getIconResId()
        {
            return mIconResId;
        }

        public String getAnalyticsValue()
        {
            return mAnalyticsValue;
        }

        public String getAttributeKey()
        {
            return mAttributeKey;
        }

        public String getDefaultLink()
        {
            return mDefaultLink;
        }

        /**
         * Returns the first type whose key matches. PINTEREST has no key and can never match; the
         * method returns null if no type matches.
         */
        public static Type fromAttribute(final String attributeKey)
        {
            for(final Type type:Type.values())
            {
                if(type.getAttributeKey()!=null && type.getAttributeKey().equals(attributeKey))
                {
                    return type;
                }
            }
            return null;
        }

        public static Type fromUrl(String url)
        {
            if(!TextUtils.isEmpty(url))
            {
                for(final Type type:Type.values())
                {
                    switch(type)
                    {
                        case PINTEREST:
                            break;

                        case GENERAL:
                            if(url.startsWith("http"))
                            {
                                return type;
                            }
                            break;

                        default:
                            if(url.startsWith(type.getDefaultLink()))
                            {
                                return type;
                            }
                    }
                }
            }
            return null;
        }
    }
}
