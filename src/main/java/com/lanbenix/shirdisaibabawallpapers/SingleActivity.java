/*
 * Full-screen viewer that pages through bundled wallpaper drawables named big_image1 to
 * big_imageN, where N comes from the brojSlika string resource and the zero-based position field
 * picks the current image. Swipes and the left and right buttons move position with wrap-around.
 * The set-as-wallpaper button hands the drawable's resource id to HeavyLifter, whose result comes
 * back through chuckFinishedHandler, and the save button writes the image as a JPEG to external
 * storage. A counter kept as text in the private file cbFile is bumped by the left, right, middle
 * and set-wallpaper buttons and by Back; when a button bump lands on exactly 3, or onCreate finds
 * 3 stored, ZoviOglas shows an ad. Ads come from an AdMob banner, an AdMob interstitial and a
 * MobileCore offerwall, and onResume shares flags with the ad code so that coming back from an ad
 * does not show another.
 */
package com.lanbenix.shirdisaibabawallpapers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SingleActivity extends Activity {
    Button info;
    Button share;
    Button rate;
    Button more;
    Button exit;
    FrameLayout imageContainer;
    ImageSwitcher mImageSwitcher;
    LinearLayout footer;
    LinearLayout header;
    ImageView image;
    Button menuLeft;
    Button menuMid;
    Button menuRight;
    Button butSetWall;
    Button butSaveSD;
    TextView textBrojac;

    Activity AktivnostZAReklamu;

    /**
     * Zero-based index of the shown image; the drawable name and the counter text both use
     * position + 1, so position 0 shows big_image1 and "1 / N". It is set from the intent extra
     * "position" in onCreate and from saved state in onRestoreInstanceState.
     */
    int position;
    String idAplikacije;
    String imeAplikacije;
    String author_id;
    String searchTerm;
    String packageId;

    /**
     * Created in onCreate with the screen height and chuckFinishedHandler; setAsWallpaper calls it
     * without a null check, so it must exist before any set-wallpaper click.
     */
    public HeavyLifter chuckNorris;

    private GestureLibrary mLibrary;
    private Uri newUri;
    public boolean ulazUaktivnost = true;
    private boolean otisaoUPozadinuZbogGoogleaIliMopuba = false;

    private static final String TAG = "ReklameTag";
    private boolean prikazanOglas;
    private boolean prviKlikNaBack = true;
    private boolean pozvanOglazNaIzlazu = false;
    private int brojPokusajaLoadovanja = 0;
    public String lokacijaOglasa = "ulaz";
    private int odakle;

    private boolean dozvoljenoPonovnoPozivanje = true;
    private boolean unistena;
    private int visina;
    private boolean dozvoljenPrikaz = true;
    private SingleActivity instancaReklame;

    private static final String MOB_CORE_HASH_ID = "YOUR_MOBILECORE_HASH_ID";

    /*Admob*/
    private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private static final String LOG_TAG = "googlovinterstitial";
    /**
     * Null until ucitajGoogleadMob runs from UcitajReklame in onCreate; ZoviOglas dereferences it
     * whenever the offerwall is not ready, so ZoviOglas depends on that order.
     */
    private InterstitialAd interstitialAd;
    /**
     * Banner created in onCreate; it is attached to the R.id.adView layout only after a successful
     * load.
     */
    private AdView adView;
    /*KRAJ Admob dela*/

    private Dialog exitDialog;
    /**
     * About dialog built once in onCreate with the credits text and launcher icon; the info button
     * shows it and its own button dismisses it.
     */
    Dialog dialog;

    /**
     * Opens the system chooser with a plain-text send intent, so the user picks the target app,
     * with title as subject and content as body. The share button passes the app name and a Play
     * Store link built from app_id.
     */
    public void share(String title,String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, "Share"));
    }



    /**
     * Maps the zero-based position to a drawable named big_image plus position + 1, so pozz 4
     * resolves big_image5, and passes that resource id to HeavyLifter. getIdentifier yields 0 when
     * no drawable has that name.
     */
    private void setAsWallpaper(int pozz){
        String brojSlike = Integer.toString(pozz + 1);
        String slikeID = "big_image" + brojSlike;
        int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
        chuckNorris.setResourceAsWallpaper(resID);
    }

    /**
     * This handler receives the result from HeavyLifter on the main thread: HeavyLifter.SUCCESS
     * or HeavyLifter.FAIL. Other codes go to the default handling.
     */
    public Handler chuckFinishedHandler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HeavyLifter.SUCCESS: {
                    Toast.makeText(SingleActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                    break;
                }
                case HeavyLifter.FAIL: {
                    Toast.makeText(SingleActivity.this, "Uh oh, can't do that right now", Toast.LENGTH_SHORT).show();
                    break;
                }
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    };

    /**
     * Clears dozvoljenPrikaz and drops the self reference that onCreate stored in instancaReklame.
     */
    protected void onDestroy() {
        super.onDestroy();
        dozvoljenPrikaz = false;
        instancaReklame = null;
    }

    /**
     * Back does not call super; it bumps the cbFile counter by one and finishes. Unlike the
     * navigation buttons it does not check for 3, so a stored 2 becomes 3 without an ad here, and
     * the next onCreate of this screen, reading 3, calls ZoviOglas.
     */
    public void onBackPressed() {
        String cbValue = read("cbFile");
        int cbValueInt=Integer.valueOf(cbValue);
        cbValue = Integer.toString(cbValueInt + 1);
        write(cbValue, "cbFile");
        finish();
    }


    /**
     * The first resume after onCreate is skipped by clearing ulazUaktivnost. A resume caused by
     * closing an AdMob interstitial or the MobileCore offerwall is skipped by clearing the flag
     * set in onAdOpened or ZoviOglas. Any other
     * return to this screen, such as from the home screen or another app, tries to show an ad
     * through ZoviOglas.
     */
    protected void onResume() {
        if (ulazUaktivnost) {
            ulazUaktivnost = false;
        } else {
            if (otisaoUPozadinuZbogGoogleaIliMopuba) {
                otisaoUPozadinuZbogGoogleaIliMopuba = false;
            } else {
                // ZoviOglas shows nothing if neither ad is ready yet, so such a return can pass
                // without an ad.
                ZoviOglas();
            }
        }
        super.onResume();
    }

    /**
     * Builds the exit and about dialogs, the HeavyLifter, the banner and the other ads, then the
     * image switcher and every button listener. Order matters: requestWindowFeature must come
     * before setContentView, UcitajReklame must come before the counter check that may call
     * ZoviOglas, and mImageSwitcher and textBrojac must be found before the first image and
     * counter text are set.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        // This second request overrides the NOSENSOR one just made, so the activity ends up fixed
        // to portrait.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        instancaReklame = this;

        // Exit dialog holding the rate, more and exit buttons; it spans the full width, blurs what
        // is behind it, and closes on Back or on a touch outside it.
        exitDialog = new Dialog(this, R.style.Theme_CustomDialog);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(true);



        packageId = getResources().getString(R.string.app_id);
        searchTerm = getResources().getString(R.string.search_term);


        rate = (Button) exitDialog.findViewById(R.id.rate);
        more = (Button) exitDialog.findViewById(R.id.more);
        exit = (Button) exitDialog.findViewById(R.id.exit);


        dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog);
        dialog.setTitle("About Application");
        dialog.setCancelable(true);
        TextView text = (TextView) dialog.findViewById(R.id.TextView01);
        text.setText(R.string.credits);
        ImageView img = (ImageView) dialog.findViewById(R.id.ImageView01);
        img.setImageResource(R.drawable.ic_launcher);

        Button button = (Button) dialog.findViewById(R.id.Button01);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                }
        });

        // The screen height in pixels is passed to HeavyLifter; the width is only logged.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        Log.e("FirstImage", "Width = "+width+"Height = "+height);

        chuckNorris = new HeavyLifter(this,chuckFinishedHandler,height);

        imeAplikacije = getResources().getString(R.string.app_name);
        idAplikacije = getResources().getString(R.string.app_id);

        // Must run before setContentView below; Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.single);

        /* Google banner reklama */
        // Create the adView
        adView = new AdView(this);
        // SMART_BANNER lets the banner size follow the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // once the ad is loaded, add it to the LinearLayout
        // where we wish to display the ad
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLoaded() {
                //showing ad on screen
                LinearLayout layout = (LinearLayout) SingleActivity.this.findViewById(R.id.adView);
                // Only the first successful load attaches the banner; later loads refresh the same
                // view, and adding a view that already has a parent would throw.
                if (layout.getChildCount() == 0)
                {
                    layout.addView(adView);
                }
            }
        };
        adView.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Creates the interstitial, starts its load and initialises MobileCore; the ZoviOglas call
        // just below needs interstitialAd to exist.
        UcitajReklame();

        // cbFile holds the counter as decimal text. A stored value of exactly 3 makes this screen
        // try to show an ad as soon as it opens.
        String cbValue = read("cbFile");
        int cbValueInt=Integer.valueOf(cbValue);
        if(cbValueInt==3) {
            ZoviOglas();
        }

        mImageSwitcher = (ImageSwitcher)findViewById(R.id.imageswitcher);
        // The factory supplies the two ImageViews that the switcher alternates between each time a
        // new drawable is set.
        mImageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                return new ImageView(SingleActivity.this);
            }
        });
        //opening next and previous image by swiping, the image count is the brojSlika string resource
        mImageSwitcher.setOnTouchListener(new View.OnTouchListener() {

            // Per-listener state: downX is kept from ACTION_DOWN until the matching ACTION_UP, and
            // brSlika is the image count read once when the listener is built.
            int downX, upX;
            String brSlika = getResources().getString(R.string.brojSlika);
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // get touch event cordinates
                    downX = (int)event.getX();
                    // Consuming the down event is what keeps the later ACTION_UP coming to this
                    // listener.
                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int)event.getX();

                    // A horizontal move of more than 100 pixels counts as a swipe; down at 300 and
                    // up at 450 gives 150, a rightward swipe that steps back. Shorter moves and
                    // vertical drags change nothing, and swipes never touch the cbFile counter.
                    if (upX - downX > 100) {
                        //get previous image
                        mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.slide_in_left));
                        mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.slide_out_right));
                        position--;
                        // Wraps from the first image to the last; with brojSlika 20, position -1
                        // becomes 19, shown as 20 / 20.
                        if (position < 0){
                            position = Integer.valueOf(brSlika) - 1;
                        }
                        String brojSlike = Integer.toString(position + 1);
                        String slikeID = "big_image" + brojSlike;
                        int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
                        mImageSwitcher.setImageDrawable(getResources().getDrawable(resID));
                        textBrojac.setText(position + 1 + " / " + Integer.valueOf(brSlika));
                        return true;
                    }
                    else if (downX - upX > 100) {
                        //get next image according to the current image (position)
                        mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right));
                        mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
                        position++;
                        // Wraps past the last image back to the first; with 20 images, position 20
                        // becomes 0.
                        if (position >= Integer.valueOf(brSlika)){
                            position = 0;
                        }
                        String brojSlike = Integer.toString(position + 1);
                        String slikeID = "big_image" + brojSlike;
                        int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
                        mImageSwitcher.setImageDrawable(getResources().getDrawable(resID));
                        textBrojac.setText(position + 1 + " / " + Integer.valueOf(brSlika));
                        return true;
                    }
                    // Up events below the threshold are still consumed, with no image change.
                    return true;
                }
                // Move and other events are left unhandled.
                return false;
            }
        });


        // Image count as text, parsed with Integer.valueOf wherever it is used.
        String brSlika = getResources().getString(R.string.brojSlika);
        Bundle extras = getIntent().getExtras();
        // Without extras, position stays at its default of 0, the first image. On recreation the
        // extra is read again here, and onRestoreInstanceState then replaces it with the saved
        // position.
        if (extras != null) {
            // get data via the key
            position = extras.getInt("position");
        }

        info = (Button) findViewById(R.id.info);
        share = (Button) findViewById(R.id.share);
        footer = (LinearLayout) findViewById(R.id.footer);
        menuLeft = (Button) findViewById(R.id.menuLeft);
        menuMid = (Button) findViewById(R.id.menuMid);
        menuRight = (Button) findViewById(R.id.menuRight);
        butSetWall = (Button) findViewById(R.id.setAsWall);
        butSaveSD = (Button) findViewById(R.id.saveToSD);

        textBrojac = (TextView) findViewById(R.id.textBrojac);
        // Shows the one-based index and the total, so position 0 of 20 shows 1 / 20.
        textBrojac.setText(position + 1 + " / " + Integer.valueOf(brSlika));

        String brojSlike = Integer.toString(position + 1);
        String slikeID = "big_image" + brojSlike;
        int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
        mImageSwitcher.setImageDrawable(getResources().getDrawable(resID));

        info.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                dialog.show();
            }
        });

        share.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                share(imeAplikacije+" android app", "https://play.google.com/store/apps/details?id="+idAplikacije);
            }
        });

        butSetWall.setOnClickListener(new View.OnClickListener() {

            // Starts the wallpaper change through setAsWallpaper, whose outcome arrives later as a
            // Toast from chuckFinishedHandler, and then bumps the counter.
            public void onClick(View arg0) {
                Toast.makeText(SingleActivity.this, "Setting up wallpaper", Toast.LENGTH_SHORT).show();
                setAsWallpaper(position);
                String cbValue = read("cbFile");
                int cbValueInt=Integer.valueOf(cbValue);
                cbValueInt++;
                cbValue = Integer.toString(cbValueInt);
                write(cbValue, "cbFile");
                // The check is for equality only: the ad shows on the click that moves the counter
                // from 2 to 3, not on later clicks that take it to 4, 5 and so on.
                if(cbValueInt==3) {
                    ZoviOglas();
                }
            }
        });

        butSaveSD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // SDCardPresent is true only when storage is mounted read-write.
                if (SDCardPresent()) {
                    try{
                        String brojSlike = Integer.toString(position + 1);
                        String slikeID = "big_image" + brojSlike;
                        int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
                        // Decodes the packaged drawable resource into a full Bitmap before
                        // re-encoding it as JPEG.
                        InputStream is = getResources().openRawResource(resID);
                        Bitmap bitmap  = BitmapFactory.decodeStream(is);
                        is.close();
                        File sdCard = Environment.getExternalStorageDirectory();
                        // A folder named after the app under the external storage root; mkdirs
                        // leaves an existing folder as it is.
                        File dir = new File (sdCard.getAbsolutePath() + "/" + imeAplikacije);
                        dir.mkdirs();
                        // The name joins the app name and the one-based number, so image 5 becomes
                        // the app name, a space and "5.jpg"; saving the same image again
                        // overwrites that file.
                        File file = new File(dir, imeAplikacije + " " + brojSlike + ".jpg");
                        FileOutputStream fos = new FileOutputStream(file);
                        // Quality 100 keeps JPEG compression loss as low as the encoder allows.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        Toast.makeText(SingleActivity.this, "Image" + " " + imeAplikacije + " " + brojSlike + " saved to external memory",  Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e) {
                        // Any exception from the lookup, decode or write ends here with this
                        // single message.
                        Toast.makeText(SingleActivity.this, "Image could not be saved",  Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(SingleActivity.this, "External memory not available!",  Toast.LENGTH_SHORT ).show();
                }
            }
        });


        // Steps back with the same wrap-around as the rightward swipe, then bumps the counter and
        // checks it for 3.
        menuLeft.setOnClickListener(new OnClickListener() {
            public void onClick(View index) {
                String brSlika = getResources().getString(R.string.brojSlika);
                mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.slide_in_left));
                mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.slide_out_right));
                position--;
                if (position < 0){
                    position = Integer.valueOf(brSlika) - 1;
                }
                String brojSlike = Integer.toString(position + 1);
                String slikeID = "big_image" + brojSlike;
                int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
                mImageSwitcher.setImageDrawable(getResources().getDrawable(resID));
                textBrojac.setText(position + 1 + " / " + Integer.valueOf(brSlika));
                String cbValue = read("cbFile");
                int cbValueInt=Integer.valueOf(cbValue);
                cbValueInt++;
                cbValue = Integer.toString(cbValueInt);
                write(cbValue, "cbFile");
                if(cbValueInt==3) {
                    ZoviOglas();
                }
            }
        });
        // Steps forward with the same wrap-around as the leftward swipe, then bumps the counter
        // and checks it for 3.
        menuRight.setOnClickListener(new OnClickListener() {
            public void onClick(View index) {
                String brSlika = getResources().getString(R.string.brojSlika);
                mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right));
                mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_out_left));
                position++;
                if (position >= Integer.valueOf(brSlika)){
                    position = 0;
                }
                String brojSlike = Integer.toString(position + 1);
                String slikeID = "big_image" + brojSlike;
                int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
                mImageSwitcher.setImageDrawable(getResources().getDrawable(resID));
                textBrojac.setText(position + 1 + " / " + Integer.valueOf(brSlika));
                String cbValue = read("cbFile");
                int cbValueInt=Integer.valueOf(cbValue);
                cbValueInt++;
                cbValue = Integer.toString(cbValueInt);
                write(cbValue, "cbFile");
                if(cbValueInt==3) {
                    ZoviOglas();
                }
            }
        });
        menuMid.setOnClickListener(new OnClickListener() {
            public void onClick(View index) {
                /*Vraca nas na glavni ekran aplikacije*/
                String cbValue = read("cbFile");
                // Same counter bump and finish as onBackPressed; no check for 3 is made here.
                int cbValueInt=Integer.valueOf(cbValue);
                cbValue = Integer.toString(cbValueInt + 1);
                write(cbValue, "cbFile");
                finish();
            }
        });
    }

    /**
     * A Flurry session starts only when a WIFI or MOBILE network is connected, while onStop ends
     * the session in every case.
     */
    @Override
    protected void onStart() {
        super.onStart();
        /** Call Flurry session */
        String flurryAnalyticsID = getResources().getString(R.string.flurryAnalyticsID);
        if (isOnline()) {
            FlurryAgent.onStartSession(this, flurryAnalyticsID);
        }
    }

    @Override
    protected void onStop() {
        /** Call Flurry close session */
        FlurryAgent.onEndSession(getApplicationContext());
        super.onStop();
    }

    /**
     * Stores position so that a recreated activity reopens on the same image.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", position);
    }

    /**
     * On recreation this runs after onCreate, so the position taken from the intent is replaced
     * and the switcher and counter are redrawn for the saved one.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        position = savedInstanceState.getInt("position");
        textBrojac.setText(position + 1 + " / " + Integer.valueOf(getResources().getString(R.string.brojSlika)));
        String brojSlike = Integer.toString(position + 1);
        String slikeID = "big_image" + brojSlike;
        int resID = getResources().getIdentifier(slikeID, "drawable", getPackageName());
        mImageSwitcher.setImageDrawable(getResources().getDrawable(resID));
    }


    /**
     * Returns true only for MEDIA_MOUNTED; a read-only card gives false because both flags must be
     * true.
     */
    public boolean SDCardPresent() {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            // to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
        return (mExternalStorageAvailable && mExternalStorageWriteable);
    }

    /**
     * Overwrites the private file pomocni with the string's bytes in the platform default charset;
     * failures are only printed.
     */
    public void write(String content) {
        //nazivFajla u koje zelimo da upisemo string
        String fileName = "pomocni";
        try {
            FileOutputStream fos;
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
     * Reads the named private file into a buffer sized by available(), the bytes left in the file,
     * and returns them as text in the default charset. If the file is missing or cannot be read,
     * the empty initial string is returned.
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
            content = content + new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Opens a store search for all apps of the publisher named in the author_id resource, using
     * the pub: query with the name in quotes.
     */
    public void moreApps(View v) {
        String moreApps = "pub:\"" + getResources().getString(R.string.author_id) + "\"";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+moreApps));
        startActivity(browserIntent);
    }


    /**
     * Replaces the named private file's contents; MODE_PRIVATE without append truncates the file
     * first, so cbFile holds only the latest count.
     */
    public void write(String content, String fileName) {
        try {
            FileOutputStream fos;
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
     * Scans every network the system reports and returns true if any of type WIFI or MOBILE is
     * both connected and available; returns false when there is no connectivity service.
     */
    public boolean isOnline() {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo)
            {
                if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")))
                    if (ni.isConnected() && ni.isAvailable())
                        connected = true;
            }
            return connected;
        }
        return connected;
    }

    /*Metod koga treba da pozovemo da bi ucitao sve reklame sa mreze*/
    public void UcitajReklame() {
        //predujemo Admob reklame
        ucitajGoogleadMob(this);
        //predajemo mobCore reklame
        MobileCore.init(this, MOB_CORE_HASH_ID, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
    }

    /*Metod koji zove tako sto ga on najpre pita koji mu je prioritet za prikazivanje
    reklama, svaku trazi, na kraju ako oglas ne postoji, samo nastavlja sa svojim radom
    vise ga ne gnjavi*/
    public void ZoviOglas() {
        // The offerwall comes first, and the AdMob interstitial is tried only when the offerwall
        // is not ready; if neither is ready the call does nothing and nothing is retried.
        if (MobileCore.isOfferwallReady()) {
            /********* Offerwall ********/
            Log.i(TAG, "Prikazao mobcore");
            MobileCore.showOfferWall(this, new CallbackResponse() {
                @Override
                public void onConfirmation(CallbackResponse.TYPE type) {
                }

            });

            prikazanOglas = true;
            // The offerwall path sets the skip flag at once, because its callback here is empty
            // and cannot set it on open.
            otisaoUPozadinuZbogGoogleaIliMopuba = true;
        } else if (interstitialAd.isLoaded()) {
            // isLoaded is false until the request from ucitajGoogleadMob completes, and again
            // after each show until the reload in onAdClosed finishes.
            interstitialAd.show();
            prikazanOglas = true;
        }
    }

    /************* PROCES UCITAVANJA REKLAMA SA MREZE *************/

    public void ucitajGoogleadMob(Activity act) {
        // Replaces any earlier interstitial; loading runs in the background, so the listener
        // attached just after loadAd still receives its callbacks.
        interstitialAd = new InterstitialAd(act);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        //postavljanje listenera
        postaviListenereZaGoogleAdMob();
    }

    public void postaviListenereZaGoogleAdMob() {
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.d(LOG_TAG, "Uspeo da ucita google admb");
            }

            @Override
            public void onAdOpened() {
                // This flag is consumed by onResume, so that coming back from this interstitial
                // does not at once trigger another ad. ZoviOglas sets it for the MobileCore
                // offerwall in the same way.
                otisaoUPozadinuZbogGoogleaIliMopuba = true;
            }

            @Override
            public void onAdClosed() {
                Log.i(LOG_TAG, "--------------->  Zatvoren googlov oglas");
                // A shown interstitial cannot be shown again, so a new request starts here to make
                // isLoaded true for a later ZoviOglas call.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // Load failures are only logged and not retried, so ZoviOglas finds no interstitial
            // until a later load succeeds.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LOG_TAG, "Nije Uspeo da ucita google admb");
            }
        });
    }

}
