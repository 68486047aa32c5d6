/*
 * Fetches one audio URL on a background thread and keeps the bytes in AudioLoader's shared
 * DiskLruCache, so a repeated URL skips the network. doInBackground looks up the URL's key. On a
 * miss it streams the HTTP body into a cache editor through downloadUrlToStream, then commits or
 * aborts. It then copies the cached entry into a temporary .mp3 file, which it registers with
 * AudioLoader and passes to AudioLoader.play. Percentages travel through publishProgress to
 * onProgressUpdate, and the Boolean result reaches onPostExecute; both call the DownloadHandler on
 * the main thread.
 */
package com.ellafen.ddlibrary.utils;

import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    /*访问超时*/
    private static final int TIMEOUT_CONNECTION = 8000;
    /*读取超时*/
    private static final int TIMEOUT_READ = 8000;

    private DownloadHandler mListener;

    DownloadTask(DownloadHandler listener) {
        this.mListener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            String url = params[0];
            String key = AudioLoader.generateKey(url);
            DiskLruCache diskLruCache = AudioLoader.getDiskLruCache();

            DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            // On a miss, edit returns null while another edit of the same key is open; this task
            // then writes nothing and relies on the second lookup below.
            if (snapshot == null) {
                DiskLruCache.Editor editor = diskLruCache.edit(key);
                if (editor != null) {
                    OutputStream outputStream = editor.newOutputStream(0);
                    // A failed download is reported once, by onPostExecute on the main thread.
                    if (downloadUrlToStream(url, outputStream)) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
                // After a commit this lookup finds the new entry. After an abort or a null editor
                // it stays null unless the entry already exists, and the method returns false.
                snapshot = diskLruCache.get(key);
            }
            if (snapshot != null) {
                FileInputStream fileInputStream = (FileInputStream) snapshot.getInputStream(0);
                // The entry is copied to its own temp file before the snapshot is closed, so the
                // file that is played does not need the cache entry to stay open.
                File temp = stream2file(fileInputStream);
                snapshot.close();
                AudioLoader.addAudioFileToMemoryCache(key, temp);
                AudioLoader.play(temp);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only for response code 200 with the whole body copied; other codes, exceptions
     * and cancellation give false. Progress is published only when getContentLength is positive,
     * since it gives -1 for an unknown length.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        int read = EOF;
        long total = 0;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(TIMEOUT_CONNECTION);
            urlConnection.setReadTimeout(TIMEOUT_READ);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            int fileSize = urlConnection.getContentLength();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                in = new BufferedInputStream(urlConnection.getInputStream(), DEFAULT_BUFFER_SIZE);
                out = new BufferedOutputStream(outputStream, DEFAULT_BUFFER_SIZE);
                while ((read = in.read(buffer)) != EOF) {
                    // Checked once per chunk; the false return makes doInBackground abort the
                    // cache edit.
                    if (isCancelled()) {
                        in.close();
                        return false;
                    }
                    total += read;
                    //update progress
                    if (fileSize > 0) {
                        // total is a long, so total * 100 cannot overflow; for fileSize 200000 and
                        // total 50000 this publishes 25.
                        int percent = (int) (total * 100 / fileSize);
                        publishProgress(percent);
                    }
                    out.write(buffer, 0, read);
                }
                return true;

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                // Closing out also closes the editor's stream and flushes its buffered bytes,
                // before doInBackground commits; this also runs on the cancelled path.
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Each call creates a new temp file that is marked for deletion when the VM exits.
     */
    private File stream2file(InputStream inputStream) throws IOException {
        File temp = File.createTempFile(PREFIX, SUFFIX);
        temp.deleteOnExit();
        try (FileOutputStream fileOutputStream = new FileOutputStream(temp)) {
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            copyLarge(inputStream, fileOutputStream, buffer);
        }
        return temp;
    }

    /**
     * Copies until read returns EOF and returns the number of bytes written.
     */
    private static long copyLarge(
            final InputStream input,
            final OutputStream output, final byte[] buffer)
            throws IOException {
        long count = 0;
        int n;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        mListener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result){
            mListener.onSuccess();
        }else {
            mListener.onFailure();
        }
    }

    private static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    private static final String PREFIX = "temp";
    private static final String SUFFIX = ".mp3";

    /**
     * The callbacks are invoked from onProgressUpdate and onPostExecute, so they run on the main
     * thread; onProgress receives a percentage.
     */
    public interface DownloadHandler {

        void onSuccess();
        void onFailure();
        void onProgress(int progress);

    }
}
