/*
 * Callbacks for loading user notifications: an error message, or the loaded
 * UserNotificationResponse when the load succeeds.
 */
package com.br.dordenor.irecarga.logic.listeners;

import com.br.dordenor.irecarga.logic.model.pojo.UserNotificationResponse;

public interface OnUserNotificationLoadedListener {

    void onUserNotificationError(String message);
    void onUserNotificationLoaded(UserNotificationResponse notificationResponse);

}
