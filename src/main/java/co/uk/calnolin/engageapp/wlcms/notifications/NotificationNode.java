/*
 * Adapts a PushNotification to the AppNode list item: its title and message become the row's title
 * and subtitle, and launch builds an intent from the notification's action and additional data.
 */
package co.uk.calnolin.engageapp.wlcms.notifications;

import android.app.Activity;
import android.content.Intent;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.appnode.AppNode;

class NotificationNode extends AppNode {

    private PushNotification notification;
    final ActivityNotificationList list;

    public NotificationNode(ActivityNotificationList activityNotificationList, PushNotification notification) {
        this.list = activityNotificationList;
        this.notification = notification;
    }

    @Override
    public String getTitle() {
        return notification.getTitle();
    }

    @Override
    public boolean launch(Activity activity) {

        // The intent is built with the list activity as context, not the activity passed in; when
        // buildIntent returns null nothing starts and launch returns false.
        Intent intent = AppRegistry.getInstance().getIntents().buildIntent(this.list, this.notification.getAction(), this.notification.getAdditionalData());
        if (intent == null)
            return false;

        activity.startActivity(intent);
        return true;
    }

    @Override
    public String getSubtitle() {
        return notification.getMessage();
    }
}
