package com.ellafen.ddcallpolice02.event;

/**
 * 更新个人信息
 */

public class UpdatePersonalEvent {
}
