/*
 * Plain holder for one thank-you card: the sender's first name, full name and message text.
 * ThankYouCardFragment.parseCards fills it, the list shows the first name, and a click passes on
 * the full name and message.
 */
package co.uk.calnolin.engage.app;

public class ThankYouCard
{
    private String fromFirstName;
    private String fromFullName;
    private String message;


    public String getFromFirstName() {
        return fromFirstName;
    }

    public void setFromFirstName(String userFullName) {
        this.fromFirstName = userFullName;
    }

    public String getFromFullName() {
        return fromFullName;
    }

    public void setFromFullName(String userFullName) {
        this.fromFullName = userFullName;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
