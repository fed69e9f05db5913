/*
 * Result of a login as plain fields: a success flag and message, user email and name, a token, a
 * current value, pin and sub-user flags, and a notification text with its color. Each getter
 * returns what its setter stored; nothing is computed.
 */
package com.br.dordenor.irecarga.logic.model.pojo;

public class LoginResponse {

    private boolean Status;
    private boolean IsSubUser;
    private String Message;
    private String Email;
    private String Name;
    private String Token;
    /**
     * A primitive double, so it reads 0.0 until set rather than null.
     */
    private double CurrentValue;
    private boolean HasPin;
    private String UserNotification;
    /**
     * The color is kept as text; nothing here parses it into a color value.
     */
    private String UserNotificationColor;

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

    /**
     * The boolean getters here are isSubUser and hasPin, while their setters are setIsSubUser and
     * setHasPin, so getter and setter names don't form matching pairs.
     */
    public boolean isSubUser() {
        return IsSubUser;
    }

    public void setIsSubUser(boolean isSubUser) {
        IsSubUser = isSubUser;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public double getCurrentValue() {
        return CurrentValue;
    }

    public void setCurrentValue(double currentValue) {
        CurrentValue = currentValue;
    }

    public boolean hasPin() {
        return HasPin;
    }

    public void setHasPin(boolean hasPin) {
        HasPin = hasPin;
    }
}
