/*
 * Binds a StringListItem to a Material text field: the title becomes the hint and the value fills
 * the field. A watcher made for that bind copies each edit back into the item.
 */
package za.co.lorrono.library.dynamiclist.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import za.co.lorrono.library.dynamiclist.R;
import za.co.lorrono.library.dynamiclist.filteritem.StringListItem;

public class StringListItemViewHolder extends BaseItemViewHolder<StringListItem> {
    private TextInputLayout inputLayout;
    private TextInputEditText editText;
    private TextWatcher textWatcher;

    public StringListItemViewHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.filter_list_string_child_view, parent, false));

        editText = (TextInputEditText) findViewById(R.id.filter_list_string_child_view_edit_text);
        inputLayout = (TextInputLayout) findViewById(R.id.filter_list_string_child_view_edit_text_input_layout);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static BaseItemViewHolder create(ViewGroup parent, Context context) {
        return new StringListItemViewHolder(parent, context);
    }

    @Override
    public void bind(StringListItem item) {
        super.bind(item);

        inputLayout.setHint(item.getTitle());

        // A null or empty value clears the field.
        if (textWatcher != null) {
            // The previous bind's watcher is removed before setText; otherwise the new text would
            // be written into the item this recycled row showed before.
            editText.removeTextChangedListener(textWatcher);
        }
        editText.setText(item.getValue());

        // Created after setText, so loading the value does not echo back into the item. The
        // watcher captures this bind's item.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the whole text on every change, so the item always holds the field's
                // current contents.
                item.setValue(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        editText.addTextChangedListener(textWatcher);
    }
}
