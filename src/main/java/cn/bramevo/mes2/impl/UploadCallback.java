/*
 * Callback with one method that receives the list of FileBean results once uploading finishes.
 */
package cn.bramevo.mes2.impl;

import java.util.List;

import cn.bramevo.mes2.bean.FileBean;

/**
 * 多文件上传完成回调，返回上传成功的文件
 */
public interface UploadCallback {
    void onFinish(List<FileBean> fileBeanList);
}
