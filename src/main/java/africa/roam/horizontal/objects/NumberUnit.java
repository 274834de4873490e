/*
 * Describes a unit label and whether it goes before or after a number, built by fromApi from the
 * label and the server's position text. Unlike the other objects in this package, it is not
 * Parcelable.
 */
package africa.roam.horizontal.objects;

public class NumberUnit
{
    //region enumerations
    public enum Position
    {
        PREFIX("prefix"), SUFFIX("suffix");

        private String mServerString;

        Position(String serverString)
        {
            mServerString = serverString;
        }

        /**
         * Matches case-insensitively; a null or unknown value defaults to PREFIX, so units built
         * through fromApi never have a null position.
         */
        public static Position fromApi(String value)
        {
            for (Position p : values())
            {
                if (p.getServerString().equalsIgnoreCase(value))
                {
                    return p;
                }
            }

            return PREFIX;
        }

        /**
         * Kept as an alias that only delegates to fromApi.
         */
        @Deprecated
        public static Position fromServer(String value)
        {
            return fromApi(value);
        }

        public String getServerString()
        {
            return mServerString;
        }
    }
    //endregion enumerations

    //region attributes
    private Position mPosition;
    private String mTitle;
    //endregion attributes

    //region accessors
    public Position getPosition()
    {
        return mPosition;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setPosition(Position position)
    {
        mPosition = position;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }
    //endregion accessors

    //region overrides
    @Override
    public String toString()
    {
        return "NumberUnit{" +
                "mPosition=" + mPosition +
                ", mTitle=" + mTitle +
                '}';
    }
    //endregion overrides

    //region helpers
    public static NumberUnit fromApi(String title, String positionServerValue)
    {
        NumberUnit unit = new NumberUnit();

        unit.setPosition(Position.fromApi(positionServerValue));
        unit.setTitle(title);
        return unit;
    }
    //endregion helpers
}
