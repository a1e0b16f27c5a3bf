/*
 * Shows a portrait, full-screen grid of wallpaper thumbnails, and opens SingleActivity with the
 * tapped position when a thumbnail is picked. Each tap adds one to a counter kept in the private
 * file "cbFile". A full-screen ad is requested six seconds after creation and again when the
 * stored count is exactly 3 at creation. Back opens an exit dialog whose exit button also asks for
 * an ad and finishes the activity once that ad is dismissed, or at once if no ad is ready. A
 * banner is added to the layout when it loads, and a Flurry session runs from start to stop.
 */
package com.lanbenix.shirdisaibabawallpapers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SelectorActivity extends Activity {

	Button rate;
	Button more;
	Button exit;
	private AdView adView;
	/**
	 * Set by a grid tap so the delayed entry ad is skipped once the user has moved on.
	 */
	private boolean presaoUdruguAktivnost;
	private boolean prikazanOglas;
	private Dialog exitDialog;
	String packageId;
	private InterstitialAd interstitial;
	private static final String MOB_CORE_HASH_ID = "YOUR_MOBILECORE_DEV_HASH";
	private static final String TAG = "ReklameTag";
	Activity AktivnostZAReklamu;
	private InterstitialAd interstitialAd;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private static final String LOG_TAG = "googlovinterstitial";
	private boolean otisaoUPozadinuZbogGoogleaIliMopuba = false;
	private boolean prviKlikNaBack = true;
	private boolean pozvanOglazNaIzlazu = false;
	private int brojPokusajaLoadovanja = 0;
	/**
	 * Either "ulaz" (entry) or "izlaz" (exit). Only "izlaz" makes the ad callbacks finish the
	 * activity.
	 */
	public String lokacijaOglasa = "ulaz";
	/**
	 * Reference used by the ad callbacks to finish the activity. It is cleared in onDestroy so
	 * that no finish is attempted afterwards.
	 */
	private SelectorActivity instancaReklame;
	private int odakle;
	private boolean dozvoljenoPonovnoPozivanje = true;
	String searchTerm;
	/**
	 * Cleared in onDestroy so the delayed ad runnable does nothing after the activity is gone.
	 */
	private boolean dozvoljenPrikaz=true;
	
	  @Override
	    protected void onDestroy(){
		 
		  super.onDestroy();
		  dozvoljenPrikaz=false;
		  instancaReklame=null;  
	    }
	
	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour, so leaving goes through the exit dialog and its ad.
		exitDialog.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		String flurryAnalyticsID=getResources().getString(R.string.flurryAnalyticsID);
		// A Flurry session is started only when a Wi-Fi or mobile network is up, but onStop ends
		// the session either way.
		if(this.isOnline()){
			FlurryAgent.onStartSession(this,flurryAnalyticsID );
		}
	}
	
	@Override
	protected void onStop()
	{
		FlurryAgent.onEndSession(getApplicationContext());
		super.onStop();
	}
	
	@Override
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		exitDialog = new Dialog(this, R.style.Theme_CustomDialog);
		exitDialog.setContentView(R.layout.exit_dialog);
		exitDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		exitDialog.setCancelable(true);
		exitDialog.setCanceledOnTouchOutside(true);
		packageId=getResources().getString(R.string.app_id);
		searchTerm=getResources().getString(R.string.search_term);
		rate=(Button)exitDialog.findViewById(R.id.rate);
		more=(Button)exitDialog.findViewById(R.id.more);
		exit=(Button)exitDialog.findViewById(R.id.exit);
		rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens the store listing for this app's package id, which is read from resources.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
			}
		});
		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + searchTerm)));
			}
		});
		// Exit sets the location to "izlaz" before asking for an ad, so the ad callbacks and the
		// no-ad branch finish the activity.
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitDialog.dismiss();
				lokacijaOglasa = "izlaz";
				ZoviOglas();
			}
		});
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		// Of the two orientation requests, the later one (portrait) is the one that stays in
		// effect.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must come before setContentView below, because Android rejects window feature requests
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Creates the interstitial that ZoviOglas relies on, so this has to run before the
		// ZoviOglas call made later in onCreate.
		UcitajReklame();
		setContentView(R.layout.grid);
		instancaReklame=this;
		this.presaoUdruguAktivnost = false;
	
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		
		adView.setAdListener(new AdListener() {

			public void onAdLoaded() {

				LinearLayout lyLayout = (LinearLayout) findViewById(R.id.adView);
				// The listener may fire again when the banner refreshes. Adding only into an empty
				// container keeps the view from being added twice.
				if (lyLayout.getChildCount() == 0) {
					lyLayout.addView(adView);
				}

			}

			public void onAdClosed() {
			}

			public void onAdFailedToLoad(int errorCode) {
			}

			public void onAdLeftApplication() {
			}

			public void onAdOpened() {
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Thumbnails take a third of the screen width, with height = width / 1.123. For example,
		// 1080 px gives 360 × 320 (360 / 1.123 ≈ 320.6, truncated).
		scale = getResources().getDisplayMetrics().density;
		sirinaSL=getResources().getDisplayMetrics().widthPixels;
		sirinaSL=sirinaSL/3;
		visinaSL=(int)(sirinaSL/1.123);
		
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		String cbValue = read("cbFile");
		// On first launch the file does not exist, so read returns "" and the counter is set up as
		// "0".
		if(cbValue.equals("")){
			cbValue="0";
			write(cbValue, "cbFile");
		}
		
			Handler hn = new Handler();
			hn.postDelayed(new Runnable() {	
						@Override
						public void run() {
						    // presaoUdruguAktivnost is set by a grid tap, so the delayed ad is
						    // skipped if the user has already opened a wallpaper within 6 seconds, and
						    // also once the grid has been destroyed.
						    if(!presaoUdruguAktivnost && dozvoljenPrikaz){
						    	ZoviOglas();
						    }
						
							Log.i("zovioglas","pozvao na ulazu");
						}
					},6000);
		
			// the stored grid tap count triggers an ad once it reaches 3
			int cbValueInt=Integer.valueOf(cbValue);
			Log.i("vrednost",Integer.toString(cbValueInt));
			// Only an exact match triggers the ad. The count only grows, so once it passes 3 this
			// check stops firing on later launches.
			if(cbValueInt==3) {
				
				
				ZoviOglas();
					
				
			}
			
			
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				presaoUdruguAktivnost = true;
				Bundle send = new Bundle();
				send.putInt("position", position);
				Intent i = new Intent(SelectorActivity.this, SingleActivity.class);
				i.putExtras(send);
				pomocna = 1;
				// The counter is read, incremented and written back before SingleActivity is
				// started.
				String cbValue = read("cbFile");
				int cbValueInt=Integer.valueOf(cbValue);
				cbValue=Integer.toString(cbValueInt+1);
				write(cbValue, "cbFile");
				
				
				startActivity(i);

			}
		});
		
		
	}
	
	Integer pomocna = 0;
	float scale;
	int sirinaSL;
	int visinaSL;

	/**
	 * Overwrites the named private file with the string's bytes. Failures are only printed, so the
	 * caller gets no signal that the write failed.
	 */
	public void write(String content, String fileName) {
		FileOutputStream fos;
		try {
			fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the whole file as a string, or "" when the file is missing or cannot be read. The
	 * buffer is sized from available() and filled by reading until end of stream.
	 */
	public String read(String fileName) {
		String content = "";
		FileInputStream fis;
		try {
			fis = openFileInput(fileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) != -1) {
			}
			fis.close();
			content += new String(input);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return content;
	}

	/**
	 * Returns true if any network of type WIFI or MOBILE is both connected and available. Returns
	 * false when there is no ConnectivityManager.
	 */
	public boolean isOnline() {
		boolean connected = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}

		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {

			if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName()
					.equalsIgnoreCase("MOBILE"))) {
				if (ni.isConnected() && ni.isAvailable())
					connected = true;
			}
		}
		return connected;

	}

	/**
	 * Offers the subject and text through a system chooser to any app that accepts plain text.
	 */
	public void share(String subject, String text) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share"));

	}
	
	// ----------------------------- M O B C O R E -----------------------//
	
			public void UcitajReklame() {
					ucitajGoogleadMob(this);
				// Starts the offerwall SDK for all ad units. ZoviOglas later checks whether its
				// offerwall is ready.
				MobileCore.init(this, MOB_CORE_HASH_ID, MobileCore.LOG_TYPE.PRODUCTION,
						MobileCore.AD_UNITS.ALL_UNITS);
			
			}

			public void ZoviOglas() {

				// Tries ads in order: the offerwall first, then the AdMob interstitial. If neither
				// is ready and the location is "izlaz", the activity finishes at once, so exit
				// never waits for an ad.
				if (MobileCore.isOfferwallReady()) {
					Log.i(TAG, "Prikazao mobcore");
					MobileCore.showOfferWall(this, new CallbackResponse() {
						public void onConfirmation(CallbackResponse.TYPE type) {
							// The offerwall's confirmation callback finishes the activity only in
							// the exit flow.
							if(lokacijaOglasa.equals("izlaz")){
								finish();
							}
						}
					});
					prikazanOglas=true;
				} else if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					prikazanOglas=true;
				} else {

					if(instancaReklame!=null){
						if(lokacijaOglasa.equals("izlaz")){
							instancaReklame.finish();
						}
					}
				}

			}

	
			// ---------------------------- G O O G L E --------------------------------//
		
			public void ucitajGoogleadMob(Activity act) {
				// The interstitial is loaded ahead of time so that isLoaded can be true by the
				// time ZoviOglas runs.
				interstitialAd = new InterstitialAd(act);
				interstitialAd.setAdUnitId(AD_UNIT_ID);
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
				postaviListenereZaGoogleAdMob();
			
			}

			public void postaviListenereZaGoogleAdMob(){
				interstitialAd.setAdListener(new AdListener() {
					
					@Override
					public void onAdLoaded() {
						Log.d(LOG_TAG, "Uspeo da ucita google admb");
					}

					@Override
					public void onAdOpened() {

										}

					@Override
					public void onAdClosed() {
						Log.i(LOG_TAG,"--------------->  Zatvoren googlov oglas");
						// A new request is started right away, so a later ZoviOglas call can show
						// another interstitial.
						interstitialAd.loadAd(new AdRequest.Builder().build());
						
						// After an exit-time interstitial is closed, this finishes the activity,
						// unless onDestroy has already cleared the reference.
						if(instancaReklame!=null){
							if(lokacijaOglasa.equals("izlaz")){
								instancaReklame.finish();
							}
						}
						
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.d(LOG_TAG, "Nije Uspeo da ucita google admb");
					}
				});

			}
			
	/**
	 * Holds resource ids for drawables named from a prefix string plus the numbers 1 to brojSlika.
	 * Only the small-image list feeds the grid.
	 */
	public class ImageAdapter extends BaseAdapter {
		
		private ArrayList<Integer> mThumbIds ;
		private ArrayList<Integer> mThumbIds_velike ;

		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
			mThumbIds = new ArrayList<Integer>();
			mThumbIds_velike = new ArrayList<Integer>();
			int resID_velike;
			int resID;
	    	String brSlika=getResources().getString(R.string.brojSlika);
	    	
	    	for (int i = 1; i <=Integer.valueOf(brSlika); i++) {
	    	
	    		// getIdentifier returns 0 when no drawable has that name, and that 0 is stored as
	    		// it is.
	    		resID_velike=getResources().getIdentifier(getResources().getString(R.string.prefix2) + String.valueOf(i), "drawable", getPackageName());
	    		mThumbIds_velike.add(resID_velike);
	    		resID=getResources().getIdentifier(getResources().getString(R.string.prefix) + String.valueOf(i), "drawable", getPackageName());
	    		mThumbIds.add(resID);
	    	}
			 

		}

		/**
		 * The item count equals brojSlika, because one entry is added per number in the loop.
		 */
		public int getCount() {
			return mThumbIds.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// New views get the computed cell size and a padding of 2 dp converted to pixels. For
			// example, density 3 gives (int)(2 × 3 + 0.5) = 6 px. Recycled views keep those
			// settings and only get a new image.
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(sirinaSL, visinaSL));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding((int) (2 * scale + 0.5f),
						(int) (2 * scale + 0.5f), (int) (2 * scale + 0.5f),
						(int) (2 * scale + 0.5f));
			} else {
				imageView = (ImageView) convertView;
			}

			imageView.setImageResource(mThumbIds.get(position));
			return imageView;
		}

	}

}
