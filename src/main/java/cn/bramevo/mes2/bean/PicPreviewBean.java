/*
 * Holds one image URL for the XUI image preview widget and carries it between Android components
 * as a Parcelable. Only url goes into the parcel, and getBounds and getVideoUrl always return
 * null, so no source rectangle or video is ever supplied.
 */
package cn.bramevo.mes2.bean;

import android.graphics.Rect;
import android.os.Parcel;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

public class PicPreviewBean implements IPreviewInfo {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is this one string, which the Parcel constructor and readFromParcel
        // must read back as their only value.
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        this.url = source.readString();
    }

    public PicPreviewBean() {
    }

    protected PicPreviewBean(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<PicPreviewBean> CREATOR = new Creator<PicPreviewBean>() {
        @Override
        public PicPreviewBean createFromParcel(Parcel source) {
            return new PicPreviewBean(source);
        }

        @Override
        public PicPreviewBean[] newArray(int size) {
            return new PicPreviewBean[size];
        }
    };
}
