/*
 * Empty subclass of LitePal's DataSupport that entities inherit persistence methods from.
 */
package com.ellafen.ddlibrary.orm;

import org.litepal.crud.DataSupport;

public class PersistenceObject extends DataSupport {
}
