/*
 * Only the query differs from AdvisoryNewFragment; its page and loading are reused unchanged.
 */
package com.ellafen.ddcallpolice02.fragment;

/** 办事指南: the same kind of page as the business advisory, for its own section. */
public class DoItFragment extends AdvisoryNewFragment {

    @Override
    protected String getPageQuery() {
        return "page=business_index&bpage=bszn";
    }
}
