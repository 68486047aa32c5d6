/*
 * Common contract with one run() method, which BaseInteractor leaves abstract.
 */
package com.ellafen.ddlibrary.interactor;

/**
 * UseCase公共的接口。
 */
public interface Interactor {
    void run();
}
