/*
 * Copies the content behind a Uri into a local file on a background thread and reports the outcome
 * to a listener. The listener hears copyStarted on the UI thread before the copy begins, then
 * either copyFinished with a file Uri for the destination or copyFailed. The activity passed to
 * execute supplies both the UI thread and the content resolver.
 */
package africa.roam.horizontal.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Result is the Uri of the copied file, or null when no activity was passed or the copy threw
 * IOException.
 */
public class FileCopyAsync extends AsyncTask<AppCompatActivity, Void, Uri>
{
    private Uri sourceUri;
    private File destinationFile;

    private Listener listener;

    public FileCopyAsync(Uri sourceUri, File destinationFile, Listener listener)
    {
        this.sourceUri = sourceUri;
        this.destinationFile = destinationFile;
        this.listener = listener;
    }

    @Override
    protected Uri doInBackground(AppCompatActivity... params)
    {
        if (params != null && params.length >= 1)
        {
            try
            {
                // Only the first activity argument is used.
                final Activity context = params[0];

                // doInBackground runs off the main thread, so the start callback is posted to the
                // activity's UI thread.
                context.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (listener != null)
                        {
                            listener.copyStarted();
                        }
                    }
                });

                InputStream in = null;
                OutputStream out = null;
                // The explicit close calls run on success; closeQuietly in finally also closes
                // both streams when opening or copying throws.
                try
                {
                    in = context.getContentResolver().openInputStream(sourceUri);
                    out = new FileOutputStream(destinationFile);

                    IOUtils.copy(in, out);

                    in.close();
                    out.close();
                }
                finally
                {
                    IOUtils.closeQuietly(in);
                    IOUtils.closeQuietly(out);
                }

                return Uri.fromFile(destinationFile);
            }
            catch (IOException e)
            {
                Log.e("FileCopyAsync", e.getMessage(), e);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Uri uri)
    {
        super.onPostExecute(uri);

        if (listener != null)
        {
            if (uri == null)
            {
                listener.copyFailed();
            }
            else
            {
                listener.copyFinished(uri);
            }
        }
    }

    public interface Listener
    {
        public void copyFailed();

        public void copyFinished(Uri uri);

        public void copyStarted();
    }
}
