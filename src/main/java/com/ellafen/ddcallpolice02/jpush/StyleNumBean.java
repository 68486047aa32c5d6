/*
 * Gson target for the "extra_data" of an opened notification. Only data.styleNum and
 * data.circularID are read, by HandleReceiver when it decides whether to open a notice screen.
 */
package com.ellafen.ddcallpolice02.jpush;

public class StyleNumBean {

    private DataEntity data;
    private String pushTime;
    private String type;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * styleNum chooses the screen and must be non-null for anything to open. circularID is passed
     * as the "circularID" extra to NoticeDetailActivity.
     */
    class DataEntity {

        private String circularID;

        private String styleNum;

        public String getCircularID() {
            return circularID;
        }

        public void setCircularID(String circularID) {
            this.circularID = circularID;
        }

        public String getStyleNum() {
            return styleNum;
        }

        public void setStyleNum(String styleNum) {
            this.styleNum = styleNum;
        }

        @Override
        public String toString() {
            return "DataEntity{" +
                    "circularID='" + circularID + '\'' +
                    ", styleNum='" + styleNum + '\'' +
                    '}';
        }
    }
}
