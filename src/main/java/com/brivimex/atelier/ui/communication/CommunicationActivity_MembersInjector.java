/*
 * Static setters assign each injected dependency directly to the matching package-visible @Inject
 * field of a CommunicationActivity. There is one setter per field, and all of them must run before
 * onCreate uses the presenter, adapter or event bus.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.utils.CompareUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

public final class CommunicationActivity_MembersInjector
{
	public static void injectCommunicationPresenter(CommunicationActivity instance, CommunicationPresenter communicationPresenter)
	{
		instance.communicationPresenter = communicationPresenter;
	}

	public static void injectCommunicationAdapter(CommunicationActivity instance, FileCommunicationAdapter adapter)
	{
		instance.communicationAdapter = adapter;
	}

	public static void injectCompareUtils(CommunicationActivity instance,
			CompareUtils compareUtils)
	{
		instance.compareUtils = compareUtils;
	}

	public static void injectErrorUtils(CommunicationActivity instance, ErrorUtils errorUtils)
	{
		instance.errorUtils = errorUtils;
	}

	public static void injectRxEventBus(CommunicationActivity instance, RxEventBus rxEventBus)
	{
		instance.rxEventBus = rxEventBus;
	}


}
