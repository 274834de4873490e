package africa.roam.horizontal.objects;

/**
 * Content shown in the main toolbar: a hero banner or a category sponsor.
 */
public interface ToolbarBanner {

    String getButtonBackgroundColour();

    String getButtonText();

    String getButtonTextColour();

    String getDescription();

    Integer getImageResource();

    String getImageUrl();

    String getTitle();

    String getUrl();
}
