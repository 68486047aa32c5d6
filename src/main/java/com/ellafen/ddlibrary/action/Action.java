package com.ellafen.ddlibrary.action;

/**
 * Base interface of all actions.
 */
public interface Action {

}
