package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

/**
 * SDK 的常量
 */
public interface IConstants {

    interface FilePath {
        /** SDK 在外部存储上的根目录 */
        String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/xmscenesdk";
        /** 下载的安装包 */
        String APK_DOWNLOAD_DIR = ROOT_DIR + "/apk";
        /** SDK 的数据文件 */
        String DATA_DIR = ROOT_DIR + "/data";
    }
}
