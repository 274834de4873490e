/*
 * Text view that builds one string from appended pieces and colours chosen pieces. Each addText
 * call records a colour range over the accumulated string before appending to it. onDraw turns the
 * string and ranges into a SpannableString that it sets as the text just before drawing. The int
 * and String overloads all funnel into addText(String, int, boolean), with the default colour and
 * a leading space unless told otherwise.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TextViewMultiColor extends AppCompatTextView {

    /**
     * Sentinel colour id meaning the piece keeps the view's normal text colour and gets no span.
     */
    public static final int COLOUR_DEFAULT = -1;

    private String text;
    private ArrayList<ColourSpan> spans;

    public TextViewMultiColor(Context context) {
        super(context);
        initialize();
    }

    public TextViewMultiColor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextViewMultiColor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public void addText(int textResId) {
        addText(textResId, COLOUR_DEFAULT);
    }

    public void addText(int textResId, int colourId) {
        addText(textResId, colourId, true);
    }

    public void addText(int textResId, int colourId, boolean addSpace) {
        addText(getContext().getString(textResId), colourId, addSpace);
    }

    public void addText(String text) {
        addText(text, COLOUR_DEFAULT);
    }

    public void addText(String text, int colourId) {
        addText(text, colourId, true);
    }

    public void addText(String newText, int colourId, boolean addSpace) {

        // The range is computed from the length before appending, so this must run before text
        // changes; starting from "Hello" and adding "World" with a space gives start 6, end 11
        // over "Hello World".
        if (colourId != COLOUR_DEFAULT) {
            // colourId is a colour resource, resolved to an ARGB value here.
            @ColorInt int colour = ContextCompat.getColor(getContext(), colourId);

            // The new text starts after the optional leading space
            int start = text.length() + (addSpace ? 1 : 0);
            int end = start + newText.length();

            ColourSpan span = new ColourSpan(colour, start, end);
            spans.add(span);
        }

        // The space is added even to an empty string, so a first piece with addSpace true yields a
        // leading space, e.g. " Hello" with its span from 1 to 6.
        if (addSpace) {
            // Separate the new text from the previous text
            text += " ";
        }

        // Add the new text
        text += newText;

    }




    private class ColourSpan {

        private int colour;
        private int start;
        private int end;

        public ColourSpan(int colour, int start, int end) {
            this.colour = colour;
            this.start = start;
            this.end = end;
        }

        public int getColour() {
            return colour;
        }

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        @Override
        public String toString() {
            return "Span{" +
                    "mColour=" + colour +
                    ", mStart=" + start +
                    ", mEnd=" + end +
                    '}';
        }
    }




    private void initialize() {
        text = "";
        spans = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The spannable is rebuilt from every recorded range on each draw.
        SpannableString ss = new SpannableString(text);

        for (ColourSpan span : spans) {
            ss.setSpan(new ForegroundColorSpan(span.getColour()), span.getStart(), span.getEnd(), 0);
        }


        setText(ss, BufferType.SPANNABLE);

        super.onDraw(canvas);
    }
}
