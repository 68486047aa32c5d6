/*
 * Holds one date entry as strings (an id, a company id, work, datetimes, maxpeople and reason),
 * plus a mutable selection flag. OrderDateResult carries a list of these.
 */
package com.ellafen.ddcallpolice02.bean;

public class OrderDate {
  private String  id;
    private String companyid;
    private String work;
    private String datetimes;
    /**
     * Kept as text. A caller comparing against a head count must parse it, e.g.
     * Integer.parseInt("5") gives 5, while null or non-numeric text throws.
     */
    private String maxpeople;
    private String reason;
    /**
     * Public and starting false, with no getter or setter, so code reads and flips it directly.
     * Nothing in this class resets it or ties it to the other fields.
     */
    public boolean isCheck=false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getDatetimes() {
        return datetimes;
    }

    public void setDatetimes(String datetimes) {
        this.datetimes = datetimes;
    }

    public String getMaxpeople() {
        return maxpeople;
    }

    public void setMaxpeople(String maxpeople) {
        this.maxpeople = maxpeople;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
