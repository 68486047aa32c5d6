/*
 * Minimal unit-of-work contract; each interactor here calls run at the end of execute.
 */
package com.ellafen.ddcallpolice02.interactor;

public interface Interactor {

    void run();
}
