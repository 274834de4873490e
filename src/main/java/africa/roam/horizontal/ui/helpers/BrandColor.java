/*
 * Picks a brand colour by cycling an index through the brand_colours resource array, which is
 * loaded on the first call and cached for all later calls.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;

import android.content.Context;

public class BrandColor
{
    private static int[] brandColours;

    private BrandColor()
    {
    }

    public static Integer get(Context context, int index, int count)
    {
        if (brandColours == null)
        {
            brandColours = context.getResources().getIntArray(R.array.brand_colours);
        }

        // A count of 0 or less, or one larger than the array, means the whole array; with 5
        // colours and count 3, index 7 gives entry 7 % 3 = 1.
        if (count <= 0 || count > brandColours.length)
        {
            count = brandColours.length;
        }

        return brandColours[index % count];
    }

    public static Integer get(Context context, int index)
    {
        return get(context, index, -1);
    }
}
