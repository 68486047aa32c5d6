/*
 * Carries BaseResult's fields and an OrderInfo list that starts empty, so getData is non-null
 * unless setData(null) is called.
 */
package com.ellafen.ddcallpolice02.bean;

import com.ellafen.ddlibrary.domain.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class MyOrderResult extends BaseResult {

    /**
     * Data : []
     */

    private List<OrderInfo> Data = new ArrayList<>();


    public List<OrderInfo> getData() {
        return Data;
    }

    public void setData(List<OrderInfo> data) {
        Data = data;
    }


}
