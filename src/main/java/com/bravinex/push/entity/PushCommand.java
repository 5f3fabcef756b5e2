/*
 * Parcelable result of a push command, built by PushRepeater and rebuilt from the broadcast intent
 * on the receiving side. The parcel holds type, resultCode, token, errorCode and errorMsg in that
 * order, and the Parcel constructor reads them back in the same order. A field added to one must
 * be added at the same place in the other.
 */
package com.bravinex.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送指令的结果：类型（PushCode.TYPE_*）、结果码、token 和错误信息
 */
public class PushCommand implements Parcelable {
    private int type;
    private int resultCode;
    private String token;
    private String errorCode;
    private String errorMsg;

    public PushCommand(int type, int resultCode, String token, String errorCode, String errorMsg) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Order must mirror writeToParcel; one field out of place shifts every later value.
     */
    protected PushCommand(Parcel in) {
        type = in.readInt();
        resultCode = in.readInt();
        token = in.readString();
        errorCode = in.readString();
        errorMsg = in.readString();
    }

    /**
     * Used by Parcel to rebuild the object when the intent extra is read.
     */
    public static final Creator<PushCommand> CREATOR = new Creator<PushCommand>() {
        @Override
        public PushCommand createFromParcel(Parcel in) {
            return new PushCommand(in);
        }

        @Override
        public PushCommand[] newArray(int size) {
            return new PushCommand[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resultCode);
        dest.writeString(token);
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
    }

    @Override
    public String toString() {
        return "PushCommand{type=" + type + ", resultCode=" + resultCode + ", token='" + token + "', errorCode='" + errorCode
                + "', errorMsg='" + errorMsg + "'}";
    }
}
