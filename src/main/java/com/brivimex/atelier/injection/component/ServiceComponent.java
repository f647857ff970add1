/*
 * Declares injection for two service types; an implementing component fills each service's
 * injectable members.
 */
package com.brivimex.atelier.injection.component;

import com.brivimex.atelier.notifications.NotificationService;
import com.brivimex.atelier.services.UnreadCommunicationService;

public interface ServiceComponent {

    void inject(NotificationService notificationService);

    void inject(UnreadCommunicationService unreadCommunicationService);
}
