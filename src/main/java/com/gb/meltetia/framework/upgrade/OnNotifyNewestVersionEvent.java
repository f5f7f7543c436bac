package com.gb.meltetia.framework.upgrade;

/**
 * 内容摘要: 提示最新版本
 **/
public class OnNotifyNewestVersionEvent {
}
