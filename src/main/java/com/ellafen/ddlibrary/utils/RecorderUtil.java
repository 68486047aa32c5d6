/*
 * Starts MP3 recording into a new UUID-named file in DD_Voice on external storage. The recorder is
 * kept in the static mp3Recorder so other code can reach it through getMp3Recorder. Each
 * startRecord call replaces that reference.
 */
package com.ellafen.ddlibrary.utils;

import android.os.Environment;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class RecorderUtil {


    public static MP3Recorder mp3Recorder;
    /**
     * Built once at class load, and ends with a separator.
     */
    private static String filePath = Environment.getExternalStorageDirectory() +
            File.separator + "DD_Voice"+ File.separator;

    /**
     * Returns null when DD_Voice can't be created or the recorder can't start.
     */
    public static File startRecord(){

        File file = new File(filePath);

        File soundFile = null;
        if (!file.exists()){
            // mkdir makes only the last level of the path.
            if (!file.mkdir()){
                return null;
            }
        }
        soundFile = new File(filePath, generateFileName());
        LogUtil.logi("录音文件路径：" + soundFile.getAbsolutePath());
        // Assigned before start, so when start throws, the field holds the recorder that did not
        // start while the method returns null.
        mp3Recorder = new MP3Recorder(soundFile);
        //开始录制
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return soundFile;
    }

    public static MP3Recorder getMp3Recorder() {
        return mp3Recorder;
    }

    private static String generateFileName() {
        return UUID.randomUUID().toString() + ".mp3";
    }
}
