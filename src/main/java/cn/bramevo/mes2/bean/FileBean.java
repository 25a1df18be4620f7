/*
 * A Serializable record of an uploaded file's url and path, where only url has a setter.
 */
package cn.bramevo.mes2.bean;

import java.io.Serializable;

/**
 * 上传后的文件
 */
public class FileBean implements Serializable {
    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }
}
