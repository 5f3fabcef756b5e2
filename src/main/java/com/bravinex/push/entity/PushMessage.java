/*
 * Parcelable push message that PushRepeater fills through its setters and BasePushReceiver
 * receives from the broadcast. The parcel order is notifyId, msgId, title, content, extraMsg, then
 * the key-value map. writeToParcel and the Parcel constructor must keep that order in step.
 */
package com.bravinex.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息：标题、内容、透传数据和键值对
 */
public class PushMessage implements Parcelable {
    private int notifyId;
    private String msgId;
    private String title;
    private String content;
    private String extraMsg;
    private Map<String, String> keyValue;

    public PushMessage() {
    }

    protected PushMessage(Parcel in) {
        notifyId = in.readInt();
        msgId = in.readString();
        title = in.readString();
        content = in.readString();
        extraMsg = in.readString();
        // readMap fills an existing map, so one is made first. Since writeToParcel always writes a
        // map, a message read back never holds null here.
        keyValue = new HashMap<>();
        in.readMap(keyValue, String.class.getClassLoader());
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    /** Never null: an unset map reads as empty. */
    public Map<String, String> getKeyValue() {
        if (keyValue == null) {
            keyValue = new HashMap<>();
        }
        return keyValue;
    }

    /**
     * Keeps the caller's map itself, not a copy, so later changes to it show in this message.
     */
    public void setKeyValue(Map<String, String> keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notifyId);
        dest.writeString(msgId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(extraMsg);
        // Goes through getKeyValue, so a message whose map was never set writes an empty map
        // rather than null.
        dest.writeMap(getKeyValue());
    }

    @Override
    public String toString() {
        // Reads the field, so an unset map prints null here even though getKeyValue would return
        // an empty map.
        return "PushMessage{notifyId=" + notifyId + ", msgId='" + msgId + "', title='" + title + "', content='" + content
                + "', extraMsg='" + extraMsg + "', keyValue=" + keyValue + '}';
    }
}
