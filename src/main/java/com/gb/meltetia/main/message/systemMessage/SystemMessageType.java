/*
 * Numeric message type codes; the system notice list requests type 2.
 */
package com.gb.meltetia.main.message.systemMessage;

public interface SystemMessageType {
    //    1.头条新闻，2.系统通知
    int ALL = 0;
    int HEADLINE = 1;
    int System = 2;
}
