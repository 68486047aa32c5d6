/*
 * Holds the update answer one level down, in data, from which isForce and the version fields are
 * read.
 */
package com.ellafen.ddcallpolice02.bean;

/** The update check's answer (json/public.json). */
public class UpDateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive boolean, so it reads false when the answer leaves it out.
         */
        private boolean force;
        private String v_size;
        private String update_content;
        private String download_url;
        /**
         * The version code is a string, so comparing it with the installed code needs parsing.
         */
        private String v_code;
        private String v_name;

        public boolean isForce() {
            return force;
        }

        public String getV_size() {
            return v_size;
        }

        public String getUpdate_content() {
            return update_content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getV_code() {
            return v_code;
        }

        public String getV_name() {
            return v_name;
        }
    }
}
