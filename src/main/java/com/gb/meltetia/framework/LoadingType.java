package com.gb.meltetia.framework;

/**
 * 文件名：LoadingType
 * <p>
 * 描述：loading类型枚举
 * <p>
 */
public interface LoadingType {

    /**
     * Plain int constants for how loading is shown. They are not an enum, so any int is accepted.
     */
    int DIALOG = 1;
    int EMBEDDED = 2;
    int NONE = 3;
}
