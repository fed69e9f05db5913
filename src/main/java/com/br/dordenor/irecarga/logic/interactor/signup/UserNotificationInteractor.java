/*
 * Declares an interactor class that currently has no members.
 */
package com.br.dordenor.irecarga.logic.interactor.signup;

public class UserNotificationInteractor {

}
