package com.ellafen.ddcallpolice02.event;

/**
 * 用于提示重新获取公告列表
 */

public class RefreshNoticeEvent {
}
