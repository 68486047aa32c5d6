/*
 * Carries an uploaded file's path and audio length as strings in an inner Data on top of
 * BaseResult. Data must be built as result.new Data() and is null until set.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

public class UploadResult extends BaseResult {

    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public class Data {
        private String filePath;

        /**
         * The length is kept as text. No unit or numeric format is fixed here, so a caller needing
         * a number parses it and must handle null.
         */
        private String audioLength;

        public String getAudioLength() {
            return audioLength;
        }

        public void setAudioLength(String audioLength) {
            this.audioLength = audioLength;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
