/*
 * Callbacks through which message board results reach the screen: loaded lists and the result text
 * of sends and board creation.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

public interface MessageBoardListener
    {
    void showMessages(Message[] messages);

    void showBoards(MessageBoard[] boards);

    void onMessageSent(String result);

    void onBoardCreated(String result);
    }
