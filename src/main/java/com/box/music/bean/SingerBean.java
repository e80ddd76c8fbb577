/*
 * Parcelable record of a singer's name, picture, id and len, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor form one round trip, and CREATOR is what
 * the framework calls to run the reading side.
 */
package com.box.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SingerBean implements Parcelable {
    public String name;
    public String pic;
    public String singer_id;
    public int len;

    /**
     * Reads fields in exactly the order writeToParcel writes them (name, pic, singer_id, len);
     * reordering either side shifts values into the wrong fields.
     */
    public SingerBean(Parcel in) {
        name = in.readString();
        pic = in.readString();
        singer_id = in.readString();
        len = in.readInt();
    }

    public int getLen() {
        return len;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    /**
     * The framework looks up this static field by name to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<SingerBean> CREATOR = new Creator<SingerBean>() {
        @Override
        public SingerBean createFromParcel(Parcel in) {
            return new SingerBean(in);
        }

        @Override
        public SingerBean[] newArray(int size) {
            return new SingerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(pic);
        parcel.writeString(singer_id);
        parcel.writeInt(len);
    }
}
