/*
 * Response shape for address data: the BaseResult status fields plus Data, an Address wrapper
 * whose model list holds Provice entries that nest their cities and areas.
 */
package com.ellafen.ddlibrary.domain;

import java.util.List;

/**
 * 地址返回Result对象
 */
public class AddressResult extends BaseResult {
    private Address Data;

    public void setData(Address Data) {
        this.Data = Data;
    }

    public Address getData() {
        return Data;
    }

    public class Address {
        private List<Provice> model;

        public void setModel(List<Provice> model) {
            this.model = model;
        }

        public List<Provice> getModel() {
            return model;
        }
    }
}
