/*
 * Base Activity for the games. onCreate keeps the screen on, loads a custom typeface, records
 * display metrics and registers with ActivityHelper. The class builds a two-page options menu and
 * dispatches its items, shows a back-key exit dialog that can also hold the ad banner, and opens
 * the scores screen. onResume starts music and sounds unless the keyguard is up, and onPause
 * pauses the music. finish and onDestroy both release views, sounds and ads, then kill the
 * process. Subclasses supply the music and description resources.
 */
package com.obbevel.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.old.DismissDialogListener;
import com.common.old.ExitDialogListener;
import com.common.old.MenuItemViewFactory;
import com.common.old.ScoresTotalTabOld;
import com.google.ads.InterstitialAd;
import com.obbevel.common.ads.AdBanner;
import com.obbevel.common.ads.AdRemoveChecker;
import com.obbevel.common.ads.UpdateChecker;
import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.activity.base.Settings;
import com.obbevel.common.dialog.RatePrompt;
import com.obbevel.common.dialog.ScoreDialog;
import com.obbevel.common.menu.OptionsMenu;
import com.obbevel.common.games.MoreGames;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundPlayer;
import com.obbevel.common.storage.GameStorage;
import com.reporting.errors.ErrorReporter;

import java.lang.reflect.Constructor;

public abstract class ObbevelActivity extends Activity implements GameHost
{
	/**
	 * These flags are static, so one value holds for the whole process and every subclass;
	 * ObbevelActivityNoAds sets two of them in its static initializer.
	 */
	public static boolean adsOptional = false;
	public static boolean adsDisabled = false;
	public static boolean debugBuild = false;
	public static boolean testBuild = false;
	public static boolean adsRemoved = false;
	public static boolean updateOffered = false;
	/**
	 * Parameter types of the (Context, AttributeSet) view constructor, for looking that
	 * constructor up by reflection.
	 */
	static final Class[] viewConstructorSignature = new Class[] {Context.class, AttributeSet.class};
	static Class customViewClass = null;
	static Constructor customViewConstructor = null;
	protected DisplayMetrics displayMetrics = null;
	protected int contentWidth = 0;
	protected int contentHeight = 0;
	public Typeface typeface;
	Handler uiHandler = new Handler();
	final int firstGroupId = 3;
	final int secondGroupId = 4;
	InterstitialAd interstitialAd = null;
	protected AdBanner adBanner;
	protected GameStorage storage;
	protected ScoreDialog scoreDialog;
	/**
	 * True from the end of onResume until onPause.
	 */
	boolean resumed;
	SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
	SparseArray<BitmapDrawable> drawableCache = new SparseArray<BitmapDrawable>();

	protected abstract int getMusicResId();

	protected abstract int getDescriptionResId();

	/**
	 * Tries up to three times, calling System.gc() before each retry. The second failure is sent
	 * to ErrorReporter. If the third attempt also throws, the error reaches the caller.
	 */
	private Drawable loadDrawable(int resId)
	{
		Drawable drawable;
		try
		{
			drawable = getResources().getDrawable(resId);
		}
		catch (Throwable t)
		{
			System.gc();
			try
			{
				drawable = getResources().getDrawable(resId);
			}
			catch (Throwable w)
			{
				ErrorReporter.report("Double get drawable unk size error", "game=" + getPackageName() + " drawable=" + resId, new Exception("OutOfMemoryError on unk drawable", w));
				System.gc();
				drawable = getResources().getDrawable(resId);
			}
		}
		return drawable;
	}

	/**
	 * Depth-first, so children are visited before their parent's removeAllViews drops them.
	 * Background callbacks are cleared on every view. AdapterView children are left in place
	 * because AdapterView's removeAllViews throws UnsupportedOperationException.
	 */
	public static void recycleViewTree(View v)
	{
		if (v.getBackground() != null)
		{
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
			{
				recycleViewTree(((ViewGroup)v).getChildAt(i));
			}
			if (!(v instanceof AdapterView))
				((ViewGroup)v).removeAllViews();
		}
	}

	/**
	 * Builds yes/no image buttons in a centred row. When an ad banner exists, it also sets a
	 * background and adds the banner view below the buttons.
	 */
	private void showExitDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutIds.exit_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout l = (LinearLayout)dialog.findViewById(ViewIds.exit_dialog_layout);
		
		l.setGravity(Gravity.CENTER);
		LinearLayout buttons = new LinearLayout(this);
		buttons.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView yes = new ImageView(this);
		yes.setImageDrawable(loadDrawable(DrawableIds.exit_yes));
		yes.setOnClickListener(new ExitDialogListener(this, dialog));
		ImageView no = new ImageView(this);
		no.setImageDrawable(loadDrawable(DrawableIds.exit_no));
		no.setOnClickListener(new DismissDialogListener(this, dialog));
		buttons.addView(yes);
		buttons.addView(no);
		// Without a banner the dialog shows only the buttons on the layout's own background.
		if (adBanner == null)
		{
			l.addView(buttons);
		}
		else
		{
			
			l.setBackgroundDrawable(loadDrawable(DrawableIds.exit_dialog_background));
			// Set the content height in dps
			float pixDensity = getResources().getDisplayMetrics().density;
			l.addView(buttons);
			// A view can have only one parent, so the banner is detached from its previous
			// container first; removeAllViews clears every child of that container.
			if (adBanner.getView().getParent() != null)
			{
				((ViewGroup)adBanner.getView().getParent()).removeAllViews();
			}
			LinearLayout ads = new LinearLayout(this);
			ads.setGravity(Gravity.CENTER_HORIZONTAL);
			// Converts dp to px with rounding: at density 1.5, 220 dp gives (int)330.5 = 330 px
			// and 258 dp gives (int)387.5 = 387 px.
			ads.addView(adBanner.getView(), (int)(pixDensity * 220 + 0.5f), (int)(pixDensity * 258 + 0.5f));
			l.addView(ads);
		}
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	// Releases views, sounds and ads, then kills the process
	private void shutdownProcess()
	{
		// Cleanup errors are reported but never prevent the kill in the finally block.
		try
		{
			recycleViewTree(getWindow().getDecorView());
			SoundPlayer.getInstance().release();
			MusicPlayer.getInstance().release();
			if (adBanner != null)
				adBanner.destroy();
			ErrorReporter.shutdown();
		}
		catch (Exception e)
		{
			ErrorReporter.report(e);
		}
		finally
		{
			// Killing its own pid ends the whole app process at once, which also clears static
			// state such as the flags above.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void finish()
	{
		// The update-check state is reset before finishing. shutdownProcess then kills the
		// process, so code after finish() does not run.
		new UpdateChecker(storage, this).resetUpdateCheck();
		super.finish();
		shutdownProcess();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0: a cancelled result finishes the activity, and any other result starts a
		// new game. Code 2 comes from showScores with contributingView true: the game is reset and
		// RatePrompt.showPrompts runs. Other codes, including 3 from Settings, do nothing here.
		switch (requestCode)
		{
		case 0:
		{
			switch (resultCode)
			{
			case RESULT_CANCELED:
				this.finish();
				break;
			default:
				resetGame(true);
			}
			break;
		}
		case 2:
		{
			resetGame(true);
			RatePrompt.showPrompts(storage);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// ACTION_USER_PRESENT is broadcast once the keyguard is dismissed. onResume skips music
		// while the keyguard is up, so this receiver is told about the unlock.
		registerReceiver(new UserPresentReceiver(this), new IntentFilter(Intent.ACTION_USER_PRESENT));
		try
		{
			// If the font asset cannot be loaded, the default TextView typeface is used instead.
			typeface = Typeface.createFromAsset(getAssets(), "data/fonts/europe_bold.ttf");
		}
		catch (Exception e)
		{
			typeface = new TextView(this).getTypeface();
		}

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		ActivityHelper.getInstance().register(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getLayoutInflater().setFactory(new MenuItemViewFactory(this));
		OptionsMenu.addItems(menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		shutdownProcess();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        // Back always tries the exit dialog. If building it throws, the exception is swallowed and
        // the key falls through to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	try
        	{
        		showExitDialog();
        		return true;
        	}
        	catch (Exception e)
        	{
        		
        	}
        }	
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items 401 and 402 switch showMainMenu between the two pages that onPrepareOptionsMenu
		// builds. They close the menu and reopen it after 300 ms, so the other page appears.
		switch (item.getItemId())
		{
		case 401:
		{
			closeOptionsMenu();
			if (item.getItemId() == 401)
			{
				showMainMenu = false;
			}

			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					openOptionsMenu();
				}
			}, 300);
			return true;
		}
		case 402:
		{
			closeOptionsMenu();
			if (item.getItemId() == 401)
			{
				showMainMenu = false;
			}
			if (item.getItemId() == 402)
			{
				showMainMenu = true;
			}
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					openOptionsMenu();
				}
			}, 300);
			return true;
		}
		case 300:
		{
			// Item 300 starts a new game directly, the same call a finished scores screen
			// triggers.
			resetGame(true);
			return true;
		}
		case 303:
		{
			// Screens taller than 320 px open Settings; shorter ones open it too.
			if (displayMetrics.heightPixels > 320)
				startActivityForResult(new Intent(getBaseContext(), Settings.class), 3);
			else
			{
				startActivityForResult(new Intent(getBaseContext(), Settings.class), 3);
			}
			return true;
		}
		case 301:
		{

			// Local and global scores both use the game type "classic".
			scoreDialog.showDialog("classic");
			return true;
		}
		case 304:
		{
			showDialog(200);
			return true;
		}
		case 302:
		{
			showScores("classic", false);
			return true;
		}
		case 305:
		{
			MoreGames.show(this);
			return true;
		}
		case 306:
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/adforwarder.php?target=more")));
			return true;
		}
		case 307:
		{
			showExitDialog();
			return true;
		}
		default:
			return false;
		}
	}

	@Override
	protected void onPause()
	{
		// Only music is paused here; sounds are resumed again in onResume.
		super.onPause();
		MusicPlayer.getInstance().pause();
		resumed = false;
	}

	public boolean showMainMenu = true;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// This runs before every menu display, so both groups are cleared first. Then only the
		// page chosen by showMainMenu is added: group 0 with order 0–5, or group 1 with order 6–9.
		menu.removeGroup(0);
		menu.removeGroup(1);
		if (showMainMenu)
		{
			menu.add(0, 300, 0, Strings.new_game).setIcon(DrawableIds.menu_new_game);
			menu.add(0, 301, 1, Strings.scores).setIcon(DrawableIds.menu_scores);
			menu.add(0, 302, 2, Strings.global_scores).setIcon(DrawableIds.menu_global_scores);
			menu.add(0, 304, 3, Strings.submit_score).setIcon(DrawableIds.menu_submit_score);
			menu.add(0, 303, 4, Strings.settings).setIcon(DrawableIds.menu_settings);
			menu.add(0, 401, 5, Strings.more_options).setIcon(DrawableIds.menu_more_options);
		}
		else
		{
			menu.add(1, 305, 6, Strings.more_games).setIcon(DrawableIds.menu_more_games);
			menu.add(1, 306, 7, Strings.website).setIcon(DrawableIds.menu_website);
			menu.add(1, 307, 8, Strings.quit).setIcon(DrawableIds.menu_quit);
			menu.add(1, 402, 9, Strings.more_options).setIcon(DrawableIds.menu_more_options);
		}
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		new AdRemoveChecker(storage, this).reportInstalledGame();
		if (adBanner != null)
		{
			adBanner.resume();
		}
		// Music and sounds restart only when the keyguard is not showing; resumed is set to true
		// either way.
		boolean locked = ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
		System.err.println("locked=" + locked);
		if (!locked)
		{
			System.err.println("onResume resume");

			MusicPlayer.getInstance().play(this, this.getMusicResId());
			SoundPlayer.getInstance().resume(this);
		}
		resumed = true;
	}

	/**
	 * super is not called, so no instance state is saved, not even view state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	}

	/**
	 * Stores the chosen tab and opens ScoresTotalTabOld with the game name. The description text
	 * is added only when getDescriptionResId returns non-zero. With contributingView true, the
	 * screen starts for result with code 2, so closing it resets the game in onActivityResult.
	 */
	@Override
	public final void showScores(String gameType, boolean contributingView)
	{

		storage.setScoreTab(gameType);
		Intent rankingIntent = new Intent(getBaseContext(), ScoresTotalTabOld.class);
		Bundle extras = new Bundle();
		extras.putString("gameName", ActivityHelper.getInstance().getGameName());
		if (getDescriptionResId() != 0)
		{
			extras.putString("descMain", getResources().getString(getDescriptionResId()));
		}
		rankingIntent.putExtras(extras);
		if (contributingView)
		{
			startActivityForResult(rankingIntent, 2);
		}
		else
		{
			startActivity(rankingIntent);
		}
	}

}
