/*
 * Parcelable.Creator for Message. createFromParcel and newArray delegate to typed helpers that
 * build from the Parcel constructor or size a Message array.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator implements Parcelable.Creator
    {
    public Message fromParcel(Parcel p)
        {
        return new Message(p);
        }

    public Message[] createMessageArray(int size)
        {
        return new Message[size];
        }

    @Override
    public Object createFromParcel(Parcel p)
        {
        return fromParcel(p);
        }

    @Override
    public Object[] newArray(int size)
        {
        return createMessageArray(size);
        }
    }
