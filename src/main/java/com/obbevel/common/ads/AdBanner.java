package com.obbevel.common.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.common.old.ObbevelActivityOld;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.obbevel.common.manager.ResourceManager;
import com.obbevel.common.storage.GameStorage;

import java.util.Timer;

/**
 * Our in-house ads: the banner under the board (the network's AdView, with our banner flipped in
 * while the network has no ad), the full-screen start ad and the exit-dialog ad.
 */
public final class AdBanner implements AdListener {
	/** Delay of the first RefreshTask after attachTo */
	private static final long FIRST_FLIP = 2000L;

	/** Time a network ad shows before our banner flips in again */
	private static final long AD_TIME = 30000L;

	/** Every n-th game, at ad level 0, opens with the start ad */
	private static final int START_AD_INTERVAL = 2;

	Context context;

	GameStorage settings;

	Handler handler = new Handler();

	ViewFlipper flipper;

	/** Our banner */
	FlipAdView secondary;

	FlipNextRunnable nextRunnable;

	/** The network has an ad to show */
	boolean googleAdReady = false;

	/** Cleared by a click on the banner: our banner no longer flips in */
	boolean flipping = true;

	/** Cleared by a click on the start ad: it no longer shows */
	boolean frontVisible = true;

	/** Cleared by a click on the exit ad: it no longer shows */
	boolean premiumVisible = true;

	private AdView adView;

	private Timer timer;

	private AdImageView frontView;

	private AdImageView exitView;

	private final String publisherId;

	/** Query of the forwarder for our ads; null without an account */
	private final String forwardParams;

	private final int bannerId;

	/** Takes the activity's GameStorage; bannerId is the drawable that all our ads show */
	public AdBanner(ObbevelActivityOld activity, String publisherId, String account, int bannerId) {
		context = activity;
		settings = activity.gameData;
		this.publisherId = publisherId;
		forwardParams = account != null ? "account=" + account : null;
		this.bannerId = bannerId;
	}

	/** Puts the flipper with the network's view into layout; RefreshTask first runs soon after */
	public final void attachTo(RelativeLayout layout) {
		flipper = new ViewFlipper(context);
		// the end of our banner's animation starts its FlipNextRunnable
		flipper.setInAnimation(context, android.R.anim.fade_in);
		flipper.setOutAnimation(context, android.R.anim.fade_out);
		adView = new AdView(context, publisherId);
		adView.setAdListener(this);
		flipper.addView(adView);
		secondary = new FlipAdView(this, context);
		secondary.setImageBitmap(ResourceManager.getInstance().getBitmap(context, bannerId));
		if (forwardParams != null) {
			secondary.setOnClickListener(new ForwarderClickListener(this, forwardParams));
		} else {
			secondary.setOnClickListener(new MarketClickListener(this));
		}
		layout.addView(flipper);
		timer = new Timer();
		timer.schedule(new RefreshTask(this), FIRST_FLIP);
	}

	/** The screen is back: the network is asked for a new ad */
	public final void resume() {
		if (adView != null) {
			handler.post(new ConditionalRunnable(this, true, false));
		}
	}

	/** A new game: a new network ad, and our banner flips in again if a click had stopped it */
	public final void reset() {
		if (adView != null) {
			handler.post(new ConditionalRunnable(this, true, !flipping));
		}
		flipping = true;
	}

	/** Stops the cycle */
	public final void destroy() {
		if (timer != null) {
			timer.cancel();
		}
		if (adView != null) {
			adView.destroy();
		}
		handler.removeCallbacksAndMessages(null);
	}

	/** Asks the network for an ad, unless ads are hidden */
	final void loadAd() {
		if (!settings.shouldHideAds()) {
			adView.loadAd(new AdRequest());
		}
	}

	/** Drops the pending network request and asks again */
	final void reloadBanner() {
		adView.stopLoading();
		loadAd();
	}

	/** Shows our banner in place of the network's view, unless flipping is off or ads are hidden */
	final void flipBanner() {
		if (flipping && !settings.shouldHideAds() && flipper.getCurrentView() != secondary) {
			if (secondary.getParent() == null) {
				flipper.addView(secondary);
			}
			flipper.showNext();
		}
	}

	/** The full-screen start ad; null while ads are hidden or once it has been clicked */
	public final ImageView getStartAdView() {
		if (!frontVisible || settings.shouldHideAds()) {
			return null;
		}
		if (frontView == null) {
			frontView = new AdImageView(context);
			frontView.setOnClickListener(new FrontClickListener(this, forwardParams));
		}
		frontView.setImageBitmap(ResourceManager.getInstance().getBitmap(context, bannerId));
		return frontView;
	}

	public final int getStartAdInterval() {
		return START_AD_INTERVAL;
	}

	/** The network's interstitial is used while ads are not hidden */
	public final boolean isInterstitialEnabled() {
		return !settings.shouldHideAds();
	}

	public final String getInterstitialUnitId() {
		return publisherId;
	}

	/** The ad under the exit dialog's buttons; null while ads are hidden or once it has been clicked */
	public final ImageView getExitAdView() {
		if (!premiumVisible || settings.shouldHideAds()) {
			return null;
		}
		if (exitView == null) {
			exitView = new AdImageView(context);
			exitView.setOnClickListener(new PremiumClickListener(this, forwardParams));
		}
		exitView.setImageBitmap(ResourceManager.getInstance().getBitmap(context, bannerId));
		return exitView;
	}

	/** The exit-dialog ad */
	public final View getView() {
		return getExitAdView();
	}

	@Override
	public final void onReceiveAd(Ad ad) {
		googleAdReady = true;
	}

	@Override
	public final void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		googleAdReady = false;
	}

	@Override
	public final void onPresentScreen(Ad ad) {
	}

	@Override
	public final void onDismissScreen(Ad ad) {
	}

	@Override
	public final void onLeaveApplication(Ad ad) {
	}

	/** Country of the device's locale */
	public static String getCountry(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}

	/** The store the game was installed from: google, samsung, slideme or amazon */
	public static String getMarket(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		if ("com.sec.android.app.samsungapps".equals(installer)) {
			return "samsung";
		}
		if ("com.slideme.sam.manager".equals(installer)) {
			return "slideme";
		}
		if ("com.amazon.venezia".equals(installer)) {
			return "amazon";
		}
		return "google";
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Counts a click on one of our ads; a click to the forwarder's home page (home) is no ad's */
	static void recordClick(AdBanner banner, boolean home) {
		if (!home) {
			banner.settings.incrementAdClicks();
		}
	}

	/** Closes the start ad: its view leaves the dialog */
	static void closeFront(AdBanner banner) {
		ViewGroup parent = (ViewGroup) banner.frontView.getParent();
		if (parent != null) {
			parent.removeView(banner.frontView);
		}
	}

	/**
	 * Our banner has flipped back to the network's view: the network is asked for a new ad, and
	 * RefreshTask runs again, at once while the network has none.
	 */
	static void onFlipFinished(AdBanner banner) {
		banner.handler.post(new ReloadRunnable(banner));
		banner.timer.schedule(new RefreshTask(banner), banner.googleAdReady ? AD_TIME : 0L);
	}
}
