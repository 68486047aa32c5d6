package com.ellafen.ddlibrary.ui;

/** The police news section of the main screen: the notice and news tabs of NewsFragment. */
public class TheNewsFragment extends NewsFragment {
}
