/*
 * Describes a numeric form field: its bounds, step, unit, decimal flag, sort direction and display
 * formats, plus a typed default. The two nested enums map raw API strings to constants, and the
 * setters store the results. The view helper receives the whole object. getDefaultValue converts
 * the raw default held by the base class into a Double, so callers get a number whatever the
 * stored type.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.objects.NumberUnit;
import africa.roam.horizontal.ui.helpers.FieldNumberViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FieldNumber extends Field {
    private static final String TAG = "FieldNumber";

    /**
     * Sort direction, where each constant holds the lowercase string the API uses for it.
     */
    public enum Direction {
        ASCENDING("asc"),
        DESCENDING("desc");

        private String mServerString;

        Direction(String direction) {
            mServerString = direction;
        }

        /**
         * Compares case-insensitively against each constant's string, so "DESC" gives DESCENDING.
         * Null or any unknown string falls through to ASCENDING instead of failing.
         */
        public static Direction fromApi(String water) {
            Direction result = ASCENDING;
            for (Direction direction : Direction.values()) {
                if (direction.getServerString().equalsIgnoreCase(water)) {
                    result = direction;
                    break;
                }
            }
            return result;
        }

        /**
         * Alias that forwards to fromApi, so both return the same constant for the same input.
         */
        @Deprecated
        public static Direction fromServer(String water) {
            return fromApi(water);
        }

        public String getServerString() {
            return mServerString;
        }
    }

    /**
     * Display format flags, where UNKNOWN is the catch-all for any string that no other constant
     * matches.
     */
    public enum Format {
        UNKNOWN(""),
        NUMBER_FORMAT("number_format");

        private String mServerString;

        Format(String format) {
            mServerString = format;
        }

        /**
         * Uses the same case-insensitive scan as Direction.fromApi, but the fallback is UNKNOWN.
         * So "Number_Format" maps to NUMBER_FORMAT and "percent" maps to UNKNOWN.
         */
        public static Format fromApi(String water) {
            Format result = UNKNOWN;
            for (Format direction : Format.values()) {
                if (direction.getServerString().equalsIgnoreCase(water)) {
                    result = direction;
                    break;
                }
            }
            return result;
        }

        @Deprecated
        public static Format fromServer(String water) {
            return fromApi(water);
        }

        /**
         * Converts each entry in order and keeps one element per input, with unknown entries
         * becoming UNKNOWN. A null or empty list gives a new empty list, never null.
         */
        public static ArrayList<Format> fromApi(ArrayList<String> water) {
            ArrayList<Format> result = new ArrayList<>();
            if (water != null && !water.isEmpty()) {
                for (String entry : water) {
                    result.add(fromApi(entry));
                }
            }
            return result;
        }

        public String getServerString() {
            return mServerString;
        }
    }

    /**
     * These fields stay null, false or zero until their setters run, and no setter checks the
     * values against each other.
     */
    private Direction mDirection;
    private ArrayList<Format> mFormats;
    private boolean mIsDecimal;
    private long mMax;
    private long mMin;
    private int mStep;
    private NumberUnit mUnit;

    public Direction getDirection() {
        return mDirection;
    }

    public ArrayList<Format> getFormats() {
        return mFormats;
    }

    public long getMax() {
        return mMax;
    }

    public long getMin() {
        return mMin;
    }

    public int getStep() {
        return mStep;
    }

    @Override
    public Type getType() {
        return Type.NUMBER;
    }

    public NumberUnit getUnit() {
        return mUnit;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean editable, FieldView.Listener listener) {
        return new FieldNumberViewHelper(this, parent, editable, listener);
    }

    public boolean isDecimal() {
        return mIsDecimal;
    }

    public void setDecimal(boolean decimal) {
        mIsDecimal = decimal;
    }

    public void setDirection(Direction direction) {
        this.mDirection = direction;
    }

    public void setFormats(ArrayList<Format> formats) {
        this.mFormats = formats;
    }

    public void setMax(long max) {
        this.mMax = max;
    }

    public void setMin(long min) {
        this.mMin = min;
    }

    public void setStep(int step) {
        this.mStep = step;
    }

    public void setUnit(NumberUnit unit) {
        this.mUnit = unit;
    }

    @Override
    public String toString() {
        return "FieldNumber{" +
                "mDirection=" + mDirection +
                ", mMin=" + mMin +
                ", mMax=" + mMax +
                ", mStep=" + mStep +
                ", mUnit=" + mUnit +
                ", mFormats=" + mFormats +
                "} " + super.toString();
    }

    /**
     * Converts the raw default into a Double, with 0.0 as the fallback for a missing or
     * unconvertible value.
     */
    @Override
    public Double getDefaultValue() {
        // The result stays 0.0 if any branch throws, because the assignment that failed never
        // happens.
        Double result = 0d;
        try {
            if (super.getDefaultValue() == null) {
                result = 0d;
            } else if (super.getDefaultValue().getClass() == Integer.class) {
                result = Double.valueOf((Integer)super.getDefaultValue());
            } else if (super.getDefaultValue().getClass() == String.class) {
                result = Double.parseDouble((String)super.getDefaultValue());
            } else {
                result = (Double)super.getDefaultValue();
            }
        } catch (NumberFormatException error) {
            Log.e(TAG, error.getMessage(), error);
        } catch (ClassCastException error) {
            Log.e(TAG, error.getMessage(), error);
        } catch (NullPointerException error) {
            Log.e(TAG, error.getMessage(), error);
        }

        return result;
    }
}
