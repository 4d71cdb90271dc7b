/*
 * Layout inflater factory that builds the platform's internal icon menu item view by reflection so
 * that the menu items can be restyled. The class and its constructor are looked up once and cached
 * in static fields of the old activity, which later inflations then reuse. Each view that is built
 * gets its background and text colour from a runnable posted afterwards. Any lookup or
 * construction failure is printed and returns null.
 */
package com.common.old;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class MenuItemViewFactory implements LayoutInflater.Factory
{

	public MenuItemViewFactory(Activity activity) {
		owner = activity;
	}

	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		View view = null;
		// Any other tag falls through and returns null, which lets the inflater create the view in
		// its usual way.
		if(name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView"))
		{
			if(ObbevelActivityOld.viewClass == null)
				try
				{
					ObbevelActivityOld.viewClass = owner.getClassLoader().loadClass(name);
				}
				catch(ClassNotFoundException e)
				{
					e.printStackTrace();
					return null;
				}
			if(ObbevelActivityOld.viewClass != null)
			{
				if(ObbevelActivityOld.viewConstructor == null)
					try
					{
						ObbevelActivityOld.viewConstructor = ObbevelActivityOld.viewClass.getConstructor(ObbevelActivityOld.viewConstructorTypes);
					}
					catch(SecurityException e)
					{
						e.printStackTrace();
						return null;
					}
					catch(NoSuchMethodException e)
					{
						e.printStackTrace();
						return null;
					}
				if(ObbevelActivityOld.viewConstructor != null)
				{
					Object args[] = {
							context, attrs
					};
					try
					{
						// The arguments match a (Context, AttributeSet) view constructor; any
						// reflection failure, including one thrown inside the constructor, is
						// printed and yields null.
						view = (View)ObbevelActivityOld.viewConstructor.newInstance(args);
					}
					catch(Exception e)
					{
						e.printStackTrace();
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
