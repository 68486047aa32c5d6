/*
 * Reuses AdvisoryNewFragment, changing only the query string that picks the section to load.
 */
package com.ellafen.ddcallpolice02.fragment;

/** 法律法规: the same kind of page as the business advisory, for its own section. */
public class LawFragment extends AdvisoryNewFragment {

    @Override
    protected String getPageQuery() {
        return "page=business_index&bpage=flfg";
    }
}
