/*
 * Abstract base activity for a board game screen. onCreate keeps the screen on and loads the font
 * and display metrics that later layout and ad code read. fitLayout derives side or top padding so
 * the board fits, and getColumnAt and getRowAt use that same padding to map touches to cells, so
 * fitLayout must run first. Menus, the back key and the end-game dialog lead to score screens,
 * settings or exit, while showGameAd spaces full-screen and interstitial ads with counters kept in
 * gameData. finish and onDestroy release players and ads, then kill the process.
 */
package com.common.old;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.obbevel.common.GameHost;
import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.activity.base.Settings;
import com.obbevel.common.ads.AdBanner;
import com.obbevel.common.ads.AdRemoveChecker;
import com.obbevel.common.ads.UpdateChecker;
import com.obbevel.common.board.Board;
import com.obbevel.common.dialog.RatePrompt;
import com.obbevel.common.games.MoreGames;
import com.obbevel.common.menu.OptionsMenu;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundPlayer;
import com.obbevel.common.startup.StartupHelper;
import com.obbevel.common.storage.HashedGameStorage;
import com.reporting.errors.ErrorReporter;
import com.ralnoro.tetris.R;

import java.lang.reflect.Constructor;

public abstract class ObbevelActivityOld extends Activity implements GameHost
{
    /**
     * Read by the high-scores menu item without a null check, so it must be set before that item
     * can be chosen.
     */
    protected ScoreDialogs scoreManager;
    protected DisplayMetrics metrics = null;
    /**
     * Source of the start, exit and interstitial ads; null means no ads, and every use in this
     * class checks for null first.
     */
    protected AdBanner gameHelper;
    /**
     * Holds the ad counters, the ad level and the selected score tab; onResume, showScores,
     * showGameAd and the result for request 2 all use it.
     */
    public HashedGameStorage gameData;
    public Typeface typeface;

    public static boolean soundEnabled = false;
    public static boolean musicEnabled = false;
    public static boolean adsDisabled = false;

    /**
     * Set by fitLayout and read by getColumnAt and getRowAt; horizontalPadding is split evenly
     * between left and right, while only a quarter of verticalPadding is applied at the top.
     */
    int horizontalPadding = 0;
    int verticalPadding = 0;

    static Class viewClass = null;
    static Constructor viewConstructor = null;
    static final Class viewConstructorTypes[] = {Context.class, AttributeSet.class};

    /**
     * Bound to the looper of the thread that constructs the activity; postAdCheck uses it to run
     * DelayedTask one second later.
     */
    Handler handler = new Handler();
    /**
     * True between onResume and onPause.
     */
    boolean resumed;

    final int baseAdCount = 2;
    final int adMultiplier = 4;

    public final void postAdCheck()
    {
        if (gameHelper != null)
        {
            handler.postDelayed(new DelayedTask(this), 1000);
        }
    }

    abstract protected int getMusicResId();

    /**
     * Does not call super, so nothing is written to outState, not even the view hierarchy state.
     */
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result)
    {
        super.onActivityResult(requestCode, resultCode, result);
        // Only requests 0 and 2 are handled; any other code, such as the settings request 3,
        // reaches only super.
        switch (requestCode)
        {
            case 0:
            {
                switch (resultCode)
                {
                    // Cancelling that screen closes the game.
                    case RESULT_CANCELED:
                    {
                        finish();
                        return;
                    }
                    default:
                    {
                        resetGame(true);
                        return;
                    }
                }
            }
            // Request 2 is the score screen that showScores opens with close set; the result code
            // is ignored here.
            case 2:
            {
                resetGame(true);
                RatePrompt.showPrompts(gameData);
                break;
            }
        }
    }

    protected final void scaleToScreen(ImageView imageView)
    {
        // The drawable must be a BitmapDrawable, and its bitmap is stretched to the full screen
        // size without keeping its aspect ratio; metrics must already be filled by onCreate.
        imageView.setImageBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap(),
                                                           metrics.widthPixels, metrics.heightPixels, true));
    }

    protected final void fitLayout(View v, LinearLayout l, Board brd)
    {
        // Measures the layout at exactly the screen width, with its height at most the screen
        // height, so getMeasuredHeight below is the height the layout itself takes.
        l.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        // The || binds before ?:, so 75 pixels are reserved when the width is 480 or the screen is
        // 800x480; otherwise 50 are reserved for widths from 320 and 37 below that. delta is the
        // height left for the board.
        int delta = metrics.heightPixels - (metrics.widthPixels == 480 ||
                                            (metrics.widthPixels == 800 && metrics.heightPixels == 480) ? 75
                : metrics.widthPixels >= 320 ? 50 : 37) -
                l.getMeasuredHeight();
        // Height the board would need at full screen width, using integer division; getColumns
        // must not be zero.
        int needed = metrics.widthPixels * brd.getRows() / brd.getColumns();
        // Example: a 480x800 screen, a layout 100 pixels high and a board of 20 rows by 10 columns
        // give delta 800-75-100=625 and needed 960. horizontalPadding then becomes
        // (int)(335*0.6)+6=207, which puts 103 pixels on each side of v.
        if (needed > delta)
        {
            this.horizontalPadding = (int)((needed - delta) * ((double) metrics.widthPixels / metrics.heightPixels)) + 6;
            this.verticalPadding = 0;
        }
        else
        {
            // When the board fits, the spare height minus 2 is kept, and a quarter of it becomes
            // top padding on both l and v.
            this.verticalPadding = delta - needed - 2;
            this.horizontalPadding = 0;
        }
        if (needed > delta)
        {
            v.setPadding(horizontalPadding / 2, 0, horizontalPadding / 2, 0);
        }
        else
        {
            l.setPadding(0, verticalPadding / 4, 0, 0);
            v.setPadding(0, verticalPadding / 4, 0, 0);
        }
    }

    public final int getColumnAt(MotionEvent me, GridView gv, Board brd)
    {
        // Touches in either side band return -1; the right band is measured from the screen width,
        // not the grid width.
        if (horizontalPadding > 0 &&
            (me.getX() < horizontalPadding / 2 || me.getX() > metrics.widthPixels - horizontalPadding / 2))
        {
            return -1;
        }
        // Cell width is an integer. With grid width 480, padding 207 and 10 columns it is 27, so
        // x=150 maps to (150-103)/27, which truncates to column 1.
        return (int)((me.getX() - horizontalPadding / 2) / ((gv.getWidth() - horizontalPadding) / brd.getColumns()));
    }

    public final int getRowAt(MotionEvent me, GridView gv, Board brd)
    {
        // Only the top band is rejected, matching the quarter of verticalPadding that fitLayout
        // places above the grid.
        if (verticalPadding > 0 && me.getY() < verticalPadding / 4)
        {
            return -1;
        }
        return (int)((me.getY() - verticalPadding / 4) / ((gv.getHeight() - verticalPadding / 4) / brd.getRows()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final BroadcastReceiver br = new UserPresentReceiver(this);
        // Listens for the user unlocking the device; the receiver is given this activity.
        registerReceiver(br, new IntentFilter(Intent.ACTION_USER_PRESENT));
        try
        {
            typeface = Typeface.createFromAsset(getAssets(), "data/fonts/europe_bold.ttf");
        }
        catch (Exception ex)
        {
            // If the font asset cannot be loaded, falls back to the typeface of a plain TextView.
            typeface = new TextView(this).getTypeface();
        }
        metrics = new DisplayMetrics();
        // Fills metrics from the default display; fitLayout, scaleToScreen, getColumnAt and
        // showGameAd all read it afterwards.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        StartupHelper.getInstance().init(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MusicPlayer.getInstance().pause();
        resumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        new AdRemoveChecker(gameData, this).reportInstalledGame();
        if (gameHelper != null)
            gameHelper.resume();
        // Music and sound restart only when the keyguard does not restrict input; otherwise this
        // method leaves them untouched.
        boolean locked = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
        System.err.println("locked=" + locked);
        if (!locked)
        {
            System.err.println("onResume resume");
            MusicPlayer.getInstance().play(this, R.raw.music);
            SoundPlayer.getInstance().resume(this);
        }
        resumed = true;
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Goes through exitProcess, so destroying the activity also ends the process.
        exitProcess();
    }

    public void finish()
    {
        // Through exitProcess, calling finish ends the whole process rather than only closing this
        // activity, so code after a finish call will not run.
        super.finish();
        exitProcess();
    }

    private void exitProcess()
    {
        try
        {
            // Detaches background callbacks and child views before the sound players and ad views
            // are released.
            recycleView(getWindow().getDecorView());
            SoundPlayer.getInstance().release();
            MusicPlayer.getInstance().release();
            if (gameHelper != null)
            {
                gameHelper.destroy();
            }
            ErrorReporter.shutdown();
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
        finally
        {
            // Placed in finally, so the process is killed even when cleanup throws; in that case
            // the error is reported first.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (gameHelper != null)
                gameHelper.getExitAdView();
            // If building the dialog throws, the exception is swallowed and the key falls through
            // to the default back handling.
            try
            {
                showEndGameDialog();
                return true;
            }
            catch (Exception e)
            {
                /* */
            }
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getLayoutInflater().setFactory(new MenuItemViewFactory(this));
        OptionsMenu.addItems(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Group 0 is cleared and rebuilt every time the menu opens, so the six items below replace
        // whatever group 0 held; their IDs are the ones onOptionsItemSelected switches on.
        menu.removeGroup(0);
        menu.add(0, 300, 0, R.string.menu_new).setIcon(android.R.drawable.ic_menu_add);
        menu.add(0, 301, 1, R.string.menu_highscores).setIcon(android.R.drawable.ic_menu_gallery);
        menu.add(0, 302, 2, R.string.menu_global_scores).setIcon(android.R.drawable.ic_menu_mapmode);
        menu.add(0, 304, 3, R.string.menu_help).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, 303, 4, R.string.menu_settings).setIcon(android.R.drawable.ic_menu_preferences);
        menu.add(0, 307, 5, R.string.menu_exit).setIcon(R.drawable.menu_exit);
        return true;
    }

    @Override
    public final Typeface getTypeface()
    {
        return typeface;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        switch (item.getItemId())
        {
            case 300:
            {
                resetGame(true);
                break;
            }
            case 301:
            {
                // Both score entries use the "classic" source; the global one opens
                // ScoresTotalTabOld without waiting for a result.
                scoreManager.showHighScores("classic");
                break;
            }
            case 302:
            {
                showScores("classic", false);
                break;
            }
            case 303:
            {
                Intent settingsActivity = new Intent(getBaseContext(), Settings.class);
                // Request 3 has no case in onActivityResult.
                startActivityForResult(settingsActivity, 3);
                break;
            }
            case 304:
            {
                showDialog(200);
                break;
            }
            case 305:
            {
                MoreGames.show(this);
                break;
            }
            case 306:
            {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://games.example/adforwarder.php?target=more")));
                break;
            }
            case 307:
            {
                showEndGameDialog();
                break;
            }
            default:
            {
                // Unknown IDs return false so the platform can handle them.
                handled = false;
                break;
            }
        }
        return handled;
    }

    private void showEndGameDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.endgame);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout llDialog = (LinearLayout) dialog.findViewById(R.id.enddialog);
        llDialog.setGravity(Gravity.CENTER);
        // The ad layout is used only when gameHelper exists and supplies an exit ad view.
        boolean useApps = gameHelper != null && gameHelper.getExitAdView() != null;
        LinearLayout llButtons = new LinearLayout(this);
        llButtons.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView imgExit = new ImageView(this);
        imgExit.setImageDrawable(loadDrawable(R.drawable.ok_end_exit));
        imgExit.setOnClickListener(new ExitDialogListener(this, dialog));
        ImageView imgBack = new ImageView(this);
        imgBack.setImageDrawable(loadDrawable(R.drawable.ok_end_back));
        imgBack.setOnClickListener(new ClearViewsDismissListener(this, dialog));
        llButtons.addView(imgExit);
        llButtons.addView(imgBack);
        if (!useApps)
        {
            llDialog.addView(llButtons);
        }
        else
        {
            llDialog.setBackgroundDrawable(loadDrawable(R.drawable.ok_end_backgr));
            float density = getResources().getDisplayMetrics().density;
            llDialog.addView(llButtons);
            // A view can have only one parent, so the ad view's old parent is emptied before the
            // view is reused; this removes every child of that parent, not just the ad.
            if (gameHelper.getExitAdView().getParent() != null)
            {
                ((ViewGroup) gameHelper.getExitAdView().getParent()).removeAllViews();
            }
            final LinearLayout llAds = new LinearLayout(this);
            llAds.setGravity(Gravity.CENTER_HORIZONTAL);
            // 238x276 dp converted to pixels with rounding; at density 1.5 this gives 357x414.
            llAds.addView(gameHelper.getExitAdView(), (int) (density * (238) + 0.5f),
                                    (int) (density * (276) + 0.5f));
            llDialog.addView(llAds);
        }
        // Back or a touch outside closes the dialog without exiting.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * width and height are the size of the scaled label. Each failure triggers a GC and a
     * retry. After a second OutOfMemoryError both sizes are halved, for example 200x60 becomes
     * 100x30. The last attempt is unguarded.
     */
    public final Bitmap getBitmapSafely(int width, int height)
    {
        Bitmap ret = null;
        try
        {
            ret = createLabelBitmap(width, height);
        }
        catch (Exception e)
        {
            // OutOfMemoryError is an Error, not an Exception, so it skips this catch and reaches
            // the next one; a failure in this retry propagates to the caller.
            System.gc();
            ret = createLabelBitmap(width, height);
        }
        catch (OutOfMemoryError e1)
        {
            System.gc();
            try
            {
                ret = createLabelBitmap(width, height);
            }
            catch (OutOfMemoryError e2)
            {
                ErrorReporter.report("Double get drawable error", "game=" + this.getPackageName() + " drawable=" + R.drawable.label,
                        new Exception("OutOfMemoryError on safe bitmap", e2));
                System.gc();
                ret = createLabelBitmap(width / 2, height / 2);
            }
        }
        return ret;
    }

    private Bitmap createLabelBitmap(int w, int h)
    {
        // Always scales the label resource, which must decode to a BitmapDrawable.
        return Bitmap.createScaledBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.
                label)).getBitmap(), w, h, true);
    }

    /**
     * width and height bound the image. The retry pattern is the same as
     * getBitmapSafely, with a final unguarded attempt at half the bounds.
     */
    public final BitmapDrawable createBitmapDrawable(int id, int width, int height)
    {
        BitmapDrawable ret = null;
        try
        {
            // decodeScaledBitmap has its own three-step retry, so one call here can decode up to
            // three times.
            ret = new BitmapDrawable(decodeScaledBitmap(getResources(), id, width, height));
        }
        catch (Throwable e)
        {
            System.gc();
            try
            {
                ret = new BitmapDrawable(decodeScaledBitmap(getResources(), id, width, height));
            }
            catch (Throwable e1)
            {
                ErrorReporter.report("Double get drawable error", "game=" + this.getPackageName() + " drawable=" + id +
                        " width=" + width + " height=" + height, new Exception(
                        "OutOfMemoryError on safe drawable", e1));
                System.gc();
                // These halved bounds are halved again by the last attempt inside
                // decodeScaledBitmap. Bounds of 400x300 can therefore end at 100x75, after up to
                // nine decodes.
                ret = new BitmapDrawable(decodeScaledBitmap(getResources(), id, width / 2, height /
                        2));
            }
        }
        return ret;
    }

    private Drawable loadDrawable(int id)
    {
        Drawable ret = null;
        try
        {
            ret = getResources().getDrawable(id);
        }
        catch (Throwable e)
        {
            System.gc();
            try
            {
                ret = getResources().getDrawable(id);
            }
            catch (Throwable e1)
            {
                ErrorReporter.report("Double get drawable unk size error", "game=" + this.getPackageName() + " drawable=" + id,
                        new Exception("OutOfMemoryError on unk drawable", e1));
                System.gc();
                // The last try is unguarded and cannot shrink anything, since getDrawable takes no
                // size.
                ret = getResources().getDrawable(id);
            }
        }
        return ret;
    }

    private static Bitmap decodeScaledBitmap(Resources res, int id, int width, int height)
    {
        Bitmap ret = null;
        try
        {
            ret = decodeSampledBitmap(res, id, width, height);
        }
        catch (Throwable e)
        {
            System.gc();
            try
            {
                ret = decodeSampledBitmap(res, id, width, height);
            }
            catch (Throwable e1)
            {
                ErrorReporter.report("Decode bitmap error", "drawable=" + id + " width=" + width +
                        " height=" + height,
                    new Exception("OutOfMemoryError on decode bitmap", e1));
                System.gc();
                ret = decodeSampledBitmap(res, id, width / 2, height / 2);
            }
        }
        return ret;
    }

    private static Bitmap decodeSampledBitmap(Resources res, int id, int width, int height)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass reads only the image size into opt, without allocating pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, opt);
        int imageHeight = opt.outHeight;
        int imageWidth = opt.outWidth;
        int inSampleSize = 1;
        // The sample factor comes from the image's shorter side. A 1024x768 image with bounds
        // 480x320 is wider than tall, so inSampleSize is round(768/320)=2 and the image decodes at
        // 512x384.
        if (imageHeight > height || imageWidth > width)
        {
            if (imageWidth > imageHeight)
            {
                // Math.round yields 0 for a ratio below 0.5, and BitmapFactory treats that like 1.
                inSampleSize = Math.round((float) imageHeight / (float) height);
            }
            else
            {
                inSampleSize = Math.round((float) imageWidth / (float) width);
            }
        }
        opt.inSampleSize = inSampleSize;
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, opt);
    }

    private static void recycleView(View v)
    {
        if (v.getBackground() != null)
        {
            // Clearing the callback lets the drawable drop its reference to the view.
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                recycleView(((ViewGroup) v).getChildAt(i));
            }
            // AdapterView throws on removeAllViews, so its children are visited but left attached.
            if (!(v instanceof AdapterView))
            {
                ((ViewGroup) v).removeAllViews();
            }
        }
    }

    SparseArray<Bitmap> bitmapCache = new SparseArray();
    SparseArray<BitmapDrawable> drawableCache = new SparseArray();

    @Override
    public final void showScores(String source, boolean close)
    {
        // Stores the requested tab, which the tab activity uses to choose its start tab; the
        // extras carry the game name and main description it reads.
        gameData.setScoreTab(source);
        Intent scoresActivity = new Intent(getBaseContext(), ScoresTotalTabOld.class);
        final Bundle b = new Bundle();
        b.putString("gameName", ActivityHelper.getInstance().getGameName());
        b.putString("descMain", getResources().getString(R.string.rows_desc));
        scoresActivity.putExtras(b);
        if (!close)
        {
            startActivity(scoresActivity);
        }
        else
        {
            // Request 2 makes onActivityResult restart the game and run the rate and share prompts
            // when this screen returns.
            startActivityForResult(scoresActivity, 2);
        }
    }

    /**
     * Created on the first interstitial pass through showGameAd, which therefore shows nothing
     * that time.
     */
    InterstitialAd interstitialAd = null;

    /**
     * Shows the full screen start ad or an interstitial when its counter is due,
     * otherwise goes on with the promo and game over prompts.
     */
    static void showGameAd(ObbevelActivityOld activity, double factor)
    {
        // Does nothing unless game data, the ad source and metrics are all present.
        if (activity.gameData != null && activity.gameHelper != null && activity.metrics != null)
        {
            if (activity.gameHelper.getStartAdView() != null)
            {
                // The counter is raised before the check, so the dialog shows on every interval-th
                // call. With ad level 2, factor 1.5 and a start interval of 3, (int)3.0*3+3 gives
                // 12. A start interval of 0 makes the modulo divide by zero.
                activity.gameData.incrementStartAdCounter();
                int interval = (int) (activity.gameData.getAdLevel() * factor) * activity.gameHelper.getStartAdInterval()
                        + activity.gameHelper.getStartAdInterval();
                if (activity.gameData.getStartAdCounter() % interval == 0)
                {
                    activity.gameData.markAdShown();
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.startad);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout rlDialog = (RelativeLayout) dialog.findViewById(R.id.startdialog);
                    // The dialog body and the close cross have separate listeners, and the click
                    // sound is turned off for the body.
                    rlDialog.setOnClickListener(new DismissAltListener(activity, dialog));
                    rlDialog.setSoundEffectsEnabled(false);
                    LinearLayout llClose = new LinearLayout(activity);
                    ImageView imgClose = new ImageView(activity);
                    imgClose.setImageDrawable(activity.loadDrawable(R.drawable.exit_cross));
                    imgClose.setOnClickListener(new DismissDialogListener(activity, dialog));
                    llClose.setGravity(Gravity.TOP | Gravity.RIGHT);
                    llClose.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    llClose.addView(imgClose);
                    ImageView imgAd = activity.gameHelper.getStartAdView();
                    double adHeight = activity.metrics.widthPixels * ((double) imgAd.getDrawable().getIntrinsicHeight()
                            / imgAd.getDrawable().getIntrinsicWidth());
                    // space left above the ad when it is scaled to the screen width
                    int top = (int) (activity.metrics.heightPixels > adHeight
                            ? (activity.metrics.heightPixels - adHeight) / 2.0 : 0.0);
                    // Example: a 480x800 screen and a 480x640 ad give adHeight 640 and top
                    // (800-640)/2=80, which is reduced to 60 for the cross.
                    if (top > 20)
                    {
                        top -= 20;
                    }
                    // On screens 800 pixels wide, the cross moves a further 70 pixels down when
                    // top exceeds 300, and 134 otherwise.
                    imgClose.setPadding(0, activity.metrics.widthPixels == 800 ? top + (top > 300 ? 70 : 134) : top, 0, 0);
                    if (imgAd.getParent() != null)
                    {
                        ((ViewGroup) imgAd.getParent()).removeAllViews();
                    }
                    // The ad fills the whole screen, and the close layer is added after it so that
                    // it sits on top.
                    rlDialog.addView(imgAd, activity.metrics.widthPixels, activity.metrics.heightPixels);
                    rlDialog.addView(llClose);
                    dialog.show();
                }
                else
                {
                    // When the start ad is not due, the promo check and the update check run
                    // instead.
                    activity.showPromo();
                    new UpdateChecker(activity.gameData, activity).checkUpdate();
                }
            }
            else if (activity.gameHelper.isInterstitialEnabled())
            {
                // shown becomes true only when a ready interstitial was displayed and gameData
                // allows ads.
                boolean shown;
                if (activity.gameHelper != null)
                {
                    if (activity.interstitialAd == null)
                    {
                        activity.interstitialAd = new InterstitialAd(activity, activity.gameHelper.getInterstitialUnitId());
                        shown = false;
                    }
                    else if (activity.interstitialAd.isReady() && !activity.gameData.shouldHideAds())
                    {
                        activity.gameData.markAdShown();
                        activity.interstitialAd.show();
                        shown = true;
                    }
                    else
                    {
                        shown = false;
                    }
                }
                else
                {
                    shown = false;
                }
                if (!shown)
                {
                    activity.gameData.incrementInterstitialCounter();
                    // Example: factor 1.0 and ad level 2 give (int)4.0*2+1=9, so a new ad loads on
                    // every ninth miss; the interval must stay above 0 for the modulo.
                    int interval = (int) (4.0 * factor) * activity.gameData.getAdLevel() + (int) factor;
                    if (activity.gameData.getInterstitialCounter() % interval == 0)
                    {
                        AdRequest adReq = new AdRequest();
                        // interstitialAd is non-null here, because the branch above creates it
                        // when it is missing; the listener is attached after the load request.
                        activity.interstitialAd.loadAd(adReq);
                        activity.interstitialAd.setAdListener(new AdReceiveListener(activity));
                    }
                    else
                    {
                        // A miss that does not load an ad raises the start-ad counter instead.
                        activity.gameData.incrementStartAdCounter();
                    }
                    activity.showPromo();
                    new UpdateChecker(activity.gameData, activity).checkUpdate();
                }
            }
            else
            {
                // With neither start nor interstitial ads, only the update check runs.
                new UpdateChecker(activity.gameData, activity).checkUpdate();
            }
        }
    }

    private void showPromo()
    {
        new AdRemoveChecker(gameData, this).checkAdRemove();
    }
}
