package com.gb.meltetia.modules.salaryCard.bind;

/**
 * 工资卡绑定成功后发送的事件
 */
public class OnHandBindCardStatusEvent {
}
