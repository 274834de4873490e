/*
 * A search view whose expanded field may grow to any width and whose inner edit frame loses its
 * left margin; each of the three constructors runs the same configuration once the superclass has
 * built its child views.
 */
package com.lorreza.library.selectdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

public class SearchActionView extends SearchView {

    public SearchActionView(Context context) {
        super(context);
        configure();
    }

    private void configure(){
        setMaxWidth(Integer.MAX_VALUE);
        clearEditFrameMargin();
    }

    /**
     * Leaves the layout as it is when the frame is not found or its params are not LinearLayout
     * params, because the failed cast is caught and ignored.
     */
    private void clearEditFrameMargin(){
        LinearLayout searchEditFrame = findViewById(R.id.search_edit_frame);
        if(searchEditFrame != null){
            try{
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchEditFrame.getLayoutParams();
                params.leftMargin = 0;
            } catch (ClassCastException e){}
        }
    }

    public SearchActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public SearchActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure();
    }
}
