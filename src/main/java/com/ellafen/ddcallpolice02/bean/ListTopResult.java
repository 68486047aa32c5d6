/*
 * Unlike the other results, the list sits at the top level rather than under Data. InfoTop is a
 * static nested class, so it needs no enclosing instance.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.List;

/** The home banner's pictures (topPicture/getPictureList.do). */
public class ListTopResult extends BaseResult {

    private List<InfoTop> list;

    public List<InfoTop> getList() {
        return list;
    }

    public static class InfoTop {
        private String imgs;
        private String detail_url;

        public String getImgs() {
            return imgs;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
