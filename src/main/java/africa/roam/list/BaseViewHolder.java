/*
 * Base view holder that caches its item view's context and requires subclasses to bind one item of
 * type T to that view.
 */
package africa.roam.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder
{
    private Context context;

    public BaseViewHolder(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
    }

    public abstract void bindView(T t);

    public Context getContext()
    {
        return context;
    }
}
