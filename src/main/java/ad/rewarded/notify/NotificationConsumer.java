/*
 * Turns a RewardedAdEventListenerNotifications instance and an integer kind into a Consumer. The
 * Consumer receives an event listener and hands it, with the stored instance, to one static method
 * of that class. The kind is fixed at construction, so each instance makes the same call every
 * time. What each static method does is defined in that class, not here.
 */
package ad.rewarded.notify;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

public final class NotificationConsumer implements Consumer {

    public final RewardedAdEventListenerNotifications notifications;
    public final int kind;

    public NotificationConsumer(RewardedAdEventListenerNotifications notifications, int kind) {
        this.kind = kind;
        this.notifications = notifications;
    }


    @Override
    public final void accept(Object listener) {
        int helper = this.kind;
        com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications notifications = this.notifications;
        // Kinds 0, 1, 2, 3 and 4 select the static methods e, g, i, c and a, and every other value
        // falls through to b. The argument must be an EventListener, or the cast throws
        // ClassCastException before any method runs.
        switch (helper) {
            case 0:
                com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications.e(notifications, (com.smaato.sdk.rewarded.EventListener) listener);
                break;
            case 1:
                com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications.g(notifications, (com.smaato.sdk.rewarded.EventListener) listener);
                break;
            case 2:
                com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications.i(notifications, (com.smaato.sdk.rewarded.EventListener) listener);
                break;
            case 3:
                com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications.c(notifications, (com.smaato.sdk.rewarded.EventListener) listener);
                break;
            case 4:
                com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications.a(notifications, (com.smaato.sdk.rewarded.EventListener) listener);
                break;
            default:
                com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications.b(notifications, (com.smaato.sdk.rewarded.EventListener) listener);
                break;
        }

    }
}
