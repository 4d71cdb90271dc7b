package com.common.old;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class MenuItemViewFactory implements LayoutInflater.Factory
{

	public MenuItemViewFactory(Activity kidgaactivitynew) {
		owner = kidgaactivitynew;
	}

	public final View onCreateView(String name, Context context, AttributeSet attributeset) {
		View view = null;
		if(name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView"))
		{
			if(ObbevelActivityOld.viewClass == null)
				try
				{
					ObbevelActivityOld.viewClass = owner.getClassLoader().loadClass(name);
				}
				catch(ClassNotFoundException classnotfoundexception)
				{
					classnotfoundexception.printStackTrace();
					return null;
				}
			if(ObbevelActivityOld.viewClass != null)
			{
				if(ObbevelActivityOld.viewConstructor == null)
					try
					{
						ObbevelActivityOld.viewConstructor = ObbevelActivityOld.viewClass.getConstructor(ObbevelActivityOld.viewConstructorTypes);
					}
					catch(SecurityException securityexception)
					{
						securityexception.printStackTrace();
						return null;
					}
					catch(NoSuchMethodException nosuchmethodexception)
					{
						nosuchmethodexception.printStackTrace();
						return null;
					}
				if(ObbevelActivityOld.viewConstructor != null)
				{
					Object aobj[] = {
							context, attributeset
					};
					try
					{
						view = (View)ObbevelActivityOld.viewConstructor.newInstance(aobj);
					}
					catch(Exception exception)
					{
						exception.printStackTrace();
						return null;
					}
					if(view == null)
						return null;
					else
						(new Handler()).post(new MenuBackgroundApplier(this, view));
				}
			}
		}
		return view;
	}

	final Activity owner;
}
