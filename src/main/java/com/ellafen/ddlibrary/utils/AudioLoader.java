/*
 * Plays an audio file for a URL. load looks up the URL's MD5 key in a memory cache of files: a hit
 * plays at once and reports success, and a miss passes the URL and handler to DownloadTask. The
 * disk cache, the memory-cache put and generateKey are public for use outside load. One
 * MediaPlayer at a time is kept in sPlayer.
 */
package com.ellafen.ddlibrary.utils;

import android.media.MediaPlayer;
import android.support.v4.util.LruCache;

import com.ellafen.ddlibrary.BaseApplication;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * Loads and plays the voice records of calls: a file already played is kept in memory, a
 * downloaded one in a DiskLruCache, and DownloadTask fetches the rest. One record plays at a time.
 */
public class AudioLoader {

    /**
     * 20 MiB.
     */
    private static final long DISK_CACHE_SIZE = 20 * 1024 * 1024;

    /**
     * With the default size of one per entry, this holds up to 20 files.
     */
    private static final LruCache<String, File> sMemoryCache = new LruCache<>(20);
    private static DiskLruCache sDiskLruCache;
    private static MediaPlayer sPlayer;

    public static void load(String url, DownloadTask.DownloadHandler handler) {
        File cached = sMemoryCache.get(generateKey(url));
        // A cached entry whose file no longer exists falls back to downloading.
        if (cached != null && cached.exists()) {
            play(cached);
            handler.onSuccess();
        } else {
            new DownloadTask(handler).execute(url);
        }
    }

    public static synchronized DiskLruCache getDiskLruCache() throws IOException {
        if (sDiskLruCache == null || sDiskLruCache.isClosed()) {
            File dir = new File(BaseApplication.getAppContext().getCacheDir(), "audio");
            // Opened with version 1 and one value per key, and reopened if the previous one was
            // closed.
            sDiskLruCache = DiskLruCache.open(dir, 1, 1, DISK_CACHE_SIZE);
        }
        return sDiskLruCache;
    }

    public static void addAudioFileToMemoryCache(String key, File file) {
        sMemoryCache.put(key, file);
    }

    /** The MD5 of the URL in hex: DiskLruCache keys allow only [a-z0-9_-]. */
    public static String generateKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Fallback when MD5 or UTF-8 is unavailable. The hash code with '-' replaced stays
            // within the allowed characters; for example, -123 becomes _123.
            return String.valueOf(url.hashCode()).replace('-', '_');
        }
    }

    public static synchronized void play(File file) {
        // Stopping first releases the previous player, so only one record sounds at a time.
        stop();
        try {
            sPlayer = new MediaPlayer();
            sPlayer.setDataSource(file.getAbsolutePath());
            sPlayer.prepare();
            sPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void stop() {
        if (sPlayer != null) {
            try {
                // stop throws IllegalStateException on a player that was never prepared, so that
                // exception is ignored and the player is still released.
                sPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            sPlayer.release();
            sPlayer = null;
        }
    }
}
