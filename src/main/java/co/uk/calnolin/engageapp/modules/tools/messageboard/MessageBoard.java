/*
 * Board summary mapped from JSON by Gson and made parcelable, so ActivityMessageBoard can receive
 * it as the "messageBoard" intent extra. writeToParcel and the Parcel constructor must keep the
 * same order: the id, two longs, then five strings from firstPost to underCategory.
 * MessageBoardCreator supplies instances to the Parcelable machinery.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageBoard implements Parcelable
    {
    public static final Creator CREATOR = new MessageBoardCreator();
    @SerializedName("id")
    public int id;
    @SerializedName("createDate")
    public long createDate;
    @SerializedName("lastReply")
    public long lastReply;
    @SerializedName("firstPost")
    public String firstPost;
    @SerializedName("person")
    public String person;
    @SerializedName("title")
    public String title;
    @SerializedName("lastPoster")
    public String lastPoster;
    @SerializedName("underCat")
    public String underCategory;

    public MessageBoard()
        {
        }

    MessageBoard(Parcel p)
        {
        id = p.readInt();
        createDate = p.readLong();
        lastReply = p.readLong();
        firstPost = p.readString();
        person = p.readString();
        title = p.readString();
        lastPoster = p.readString();
        underCategory = p.readString();
        }

    @Override
    public int describeContents()
        {
        return 0;
        }

    @Override
    public void writeToParcel(Parcel out, int flags)
        {
        out.writeInt(id);
        out.writeLong(createDate);
        out.writeLong(lastReply);
        out.writeString(firstPost);
        out.writeString(person);
        out.writeString(title);
        out.writeString(lastPoster);
        out.writeString(underCategory);
        }
    }
