/*
 * Text view that treats any text it receives as Markdown, parsing it with CommonMark and showing
 * either styled text or the stripped plain text. The plainText flag, read from the first attribute
 * of the TextViewMarkdown styleable, selects which renderer setText uses.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.commonmark.renderer.text.TextContentRenderer;

public class TextViewMarkdown extends AppCompatTextView {

    private boolean plainText = false;

    public TextViewMarkdown(Context context) {
        super(context);
        applyAttributes(null);
    }

    public TextViewMarkdown(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public TextViewMarkdown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewMarkdown);

            if (typedArray != null) {
                // Index 0 is the first entry of the styleable; an absent attribute leaves styled
                // rendering on.
                plainText = typedArray.getBoolean(0, false);
            }

            typedArray.recycle();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and empty input skip parsing and clear the view.
        if (!TextUtils.isEmpty(text)) {
            Parser parser = Parser.builder().build();
            Node document = parser.parse(text.toString());

            if (!plainText) {
                HtmlRenderer renderer = HtmlRenderer.builder().build();
                String html = renderer.render(document);

                // Markdown becomes HTML and then Android spans, so "**hi**" shows as a bold "hi";
                // the plain branch keeps only the text content and gives "hi".
                super.setText(Html.fromHtml(html), type);

            } else {
                TextContentRenderer renderer = TextContentRenderer.builder().build();
                String cleanText = renderer.render(document);

                super.setText(cleanText, type);
            }
        } else {
            super.setText(null, type);
        }
    }
}
