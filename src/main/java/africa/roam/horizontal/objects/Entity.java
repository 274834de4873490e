/*
 * Maps the server's entity type strings to constants. fromServerValue matches case-sensitively,
 * unlike Deal's status, and falls back to UNKNOWN for any unmatched value, null included.
 */
package africa.roam.horizontal.objects;

public enum Entity
{
    UNKNOWN(""),
    LISTING("listing");

    private String mServerValue;

    Entity(String serverValue)
    {
        mServerValue = serverValue;
    }

    public static Entity fromServerValue(String value)
    {
        for (Entity entity : values())
        {
            if (entity.getServerValue().equals(value))
            {
                return entity;
            }
        }

        return UNKNOWN;
    }

    public String getServerValue()
    {
        return mServerValue;
    }
}
