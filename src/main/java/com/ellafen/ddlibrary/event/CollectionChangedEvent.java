package com.ellafen.ddlibrary.event;

/**
 * <p>
 * 收藏状态发生变化时使用的事件。
 */
public class CollectionChangedEvent {
}
