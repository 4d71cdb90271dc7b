package com.obbevel.common;

import android.os.Bundle;

public abstract class ObbevelActivityNoAds extends ObbevelActivity
{
	/**
	 * Sets ObbevelActivity's shared static flags once, when this subclass is first loaded.
	 */
	static
	{
		adsOptional = false;
		adsDisabled = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
