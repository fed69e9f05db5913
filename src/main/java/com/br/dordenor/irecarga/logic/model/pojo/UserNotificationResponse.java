/*
 * Holds a server response with a status flag, a message, and a notification text with its color.
 * MainPresenter hands the notification text and color to the view as a permanent snack message.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class UserNotificationResponse {

    private String Message, UserNotification, UserNotificationColor;
    private boolean Status;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getUserNotification() {
        return UserNotification;
    }

    public void setUserNotification(String userNotification) {
        UserNotification = userNotification;
    }

    public String getUserNotificationColor() {
        return UserNotificationColor;
    }

    public void setUserNotificationColor(String userNotificationColor) {
        UserNotificationColor = userNotificationColor;
    }

    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
