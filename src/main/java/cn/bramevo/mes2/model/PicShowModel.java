/*
 * Holds one picture to display, either a picker LocalMedia or a FileBean from the server, with
 * type choosing which of the two is read.
 */
package cn.bramevo.mes2.model;

import cn.bramevo.mes2.bean.FileBean;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 图片展示模型
 * type: 0 本地图片(localMedia) 1 网络图片(netMedia)
 */
public class PicShowModel {
    /**
     * ImageSelectGridAdapter.getPath reads localMedia only when type is 0; any other value is
     * treated as a network FileBean.
     */
    private int type;
    private LocalMedia localMedia;
    private FileBean netMedia;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public FileBean getNetMedia() {
        return netMedia;
    }

    public void setNetMedia(FileBean netMedia) {
        this.netMedia = netMedia;
    }
}
