package com.gb.meltetia.framework.upgrade;

/**
 * 内容摘要: 升级模式
 **/

public interface UpgradeMode {
    int INSTALL_MODE = 0;    // 已下载完成，提示安装
    int DOWNLOAD_MODE = 1;    // 提示下载升级
}
