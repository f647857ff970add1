/*
 * Sets the activity's communicationPresenter field directly to the supplied presenter, without
 * checks.
 */
package com.brivimex.atelier.ui.communication;

public final class NewCommunicationActivity_MembersInjector {
	public static void injectCommunicationPresenter(NewCommunicationActivity instance, CommunicationPresenter communicationPresenter) {
		instance.communicationPresenter = communicationPresenter;
	}
}
