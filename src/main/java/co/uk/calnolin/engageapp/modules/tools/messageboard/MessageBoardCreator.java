/*
 * Parcelable.Creator for MessageBoard. The untyped interface methods delegate to typed helpers,
 * and fromParcel calls the package-private Parcel constructor.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageBoardCreator implements Parcelable.Creator
    {
    public MessageBoard fromParcel(Parcel p)
        {
        return new MessageBoard(p);
        }

    public MessageBoard[] createMessageBoardArray(int size)
        {
        return new MessageBoard[size];
        }

    @Override
    public Object createFromParcel(Parcel p)
        {
        return fromParcel(p);
        }

    @Override
    public Object[] newArray(int size)
        {
        return createMessageBoardArray(size);
        }
    }
