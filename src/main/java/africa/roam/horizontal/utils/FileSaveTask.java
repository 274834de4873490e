/*
 * Saves the content behind a Uri through FileUtils.saveFile on a background thread, then hands the
 * resulting Uri and the file name to a listener on the UI thread.
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

public class FileSaveTask extends AsyncTask<Void, Void, Uri>
{
    private Context context;
    private Uri uri;
    private String fileName;
    private Listener listener;

    /**
     * Delegates with a null name and then fills in the name that FileUtils.getFileInfo reports for
     * the Uri.
     */
    public FileSaveTask(Context context, Uri uri, Listener listener)
    {
        this(context, uri, null, listener);
        fileName = FileUtils.getFileInfo(context, uri).name;
    }

    public FileSaveTask(Context context, Uri uri, String fileName, Listener listener)
    {
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.listener = listener;
    }

    @Override
    protected Uri doInBackground(Void... params)
    {
        return FileUtils.saveFile(context, uri, fileName);
    }

    @Override
    protected void onPostExecute(Uri uri)
    {
        super.onPostExecute(uri);

        if (listener != null)
        {
            // The name passed on is the field set at construction, not one read back from the
            // saved Uri.
            listener.onFileSaved(uri, fileName);
        }
    }

    public interface Listener
    {
        public void onFileSaved(Uri uri, String name);
    }
}
