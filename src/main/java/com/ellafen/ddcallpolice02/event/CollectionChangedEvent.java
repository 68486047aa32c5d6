package com.ellafen.ddcallpolice02.event;

/**
 * 修改收藏状况的消息体
 */

public class CollectionChangedEvent {
}
