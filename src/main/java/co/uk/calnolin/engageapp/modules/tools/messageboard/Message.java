/*
 * A post on a board, mapped from JSON by Gson through the SerializedName keys and parcelable for
 * passing between components. MessageCreator rebuilds instances through the Parcel constructor.
 * ActivityMessageBoard fills fullName, id and post, plus either a title or an underCategory,
 * before submitting.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A post on the Message Board.
 */

public class Message implements Parcelable
    {
    public static final Creator CREATOR = new MessageCreator();
    @SerializedName("id")
    public int id;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("title")
    public String title;
    @SerializedName("post")
    public String post;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("underTopic")
    public String underTopic;
    @SerializedName("underCat")
    public String underCategory;

    public Message()
        {}

    /**
     * Must read in the order writeToParcel writes: the id int, the timestamp long, then a string
     * array holding title, post, fullName, underTopic and underCategory at indices 0 to 4.
     */
    Message(Parcel p)
        {
        id = p.readInt();
        timestamp = p.readLong();
        String[] strings = new String[6];
        p.readStringArray(strings);
        title = strings[0];
        post = strings[1];
        fullName = strings[2];
        underTopic = strings[3];
        underCategory = strings[4];
        }

    @Override
    public int describeContents()
        {
        return 0;
        }

    /**
     * Changing this field order requires the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
        {
        out.writeInt(id);
        out.writeLong(timestamp);
        // Same length as the array read back in Message(Parcel)
        String[] strings = new String[6];
        strings[0] = title;
        strings[1] = post;
        strings[2] = fullName;
        strings[3] = underTopic;
        strings[4] = underCategory;
        out.writeStringArray(strings);
        }
    }
