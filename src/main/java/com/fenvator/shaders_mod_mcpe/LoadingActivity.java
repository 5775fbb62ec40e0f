/*
 * Shows a named item with its preview image from the app's assets and, when the start button is
 * pressed, runs a two-stage progress count paced by random sleeps on a worker thread. The start
 * button disables itself and launches the thread. The thread posts text and progress bar changes
 * to the UI handler and finally reveals the continue button. The continue handler resets the
 * screen, re-enables start and opens ImageLoadingActivity with the same four extras this screen
 * received. A rating dialog appears only while a shared-preferences flag is unset, and the options
 * menu offers the same consent and link actions as the about screen.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidsx.rateme.RateMeDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {
 /**
  * The type, variant and suffix codes and the title arrive as intent extras and are forwarded
  * unchanged on continue.
  */
 String imageTypeCode;
 String itemTitle;
 private static final String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";

 public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";
 private static final String SHARED_MYPREFS_SHOWDTHERATNG = "Rdtn7etor3fabjd";

 public static final String MYPREFS_THERATNG = "skxojs23mee";
 String imageVariantCode;
 String imageSuffixCode;
 private TextView progressText;
 private ProgressBar progressBar;
 private Button  continueButton;
 private Button startButton;
 private TextView titleText;

 /**
  * Created when the activity is constructed on the main thread, so posted runnables run on that
  * thread.
  */
 private Handler uiHandler = new Handler();
 /**
  * Written by the worker thread and by UI-thread click handlers, and read by posted runnables; it
  * runs from 0 to 100 within each stage.
  */
 private int progress=0;

 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);
  return true;
 }

 /**
  * If opening the asset throws, the stack trace is printed and null is returned;
  * setImageBitmap(null) then leaves the view empty.
  */
 public static Bitmap loadAssetBitmap(Context context,String fileName){
  AssetManager assetManager = context.getResources().getAssets();
  InputStream is = null;
  Bitmap bitmap = null;
  try {
   is = assetManager.open(fileName);
   bitmap = BitmapFactory.decodeStream(is);
   is.close();
  } catch (IOException e) {
   e.printStackTrace();
  }
  return bitmap;
 }

 /**
  * Works the same way as the about screen's dialog: either button records an answer and dismisses,
  * and with the menu's null callback a cancel records nothing.
  */
 private void showConsentDialog(final Runnable callback){
  final Dialog dialog = new Dialog(LoadingActivity.this, android.R.style.Theme_Light_NoTitleBar);
  LayoutInflater inflater = getLayoutInflater();
  View dialogView = inflater.inflate(R.layout.jbeur8drolb, null);
  final Button consentNo=dialogView.findViewById(R.id.Gzxhynpugr2vn6);
  final Button consentYes=dialogView.findViewById(R.id.rxq9bky4dv);
  dialog.setContentView(dialogView);
  consentNo.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    if (null!=callback) {
     callback.run();
    }
    setConsent(false);
    dialog.dismiss();
   }
  });
  dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
   @Override
   public void onCancel(DialogInterface dialogInterface) {
    if (null!=callback) {
     callback.run();
     setConsent(false);
    }
   }
  });
  consentYes.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    if (null!=callback) {
     callback.run();
    }
    setConsent(true);
    dialog.dismiss();
   }
  });
  dialog.show();
 }

 /**
  * The answered flag is set to true whatever the answer was.
  */
 private void setConsent(final boolean consent){
  StartAppSDK.setUserConsent(LoadingActivity.this, "pas", System.currentTimeMillis(), consent);
  SharedPreferences preferences = getSharedPreferences(
   MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE);
  preferences.edit().putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true).commit();
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.iu2646ebgc);

  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  // A missing extra is null, and string concatenation turns it into the text null inside the asset
  // path built below.
  imageTypeCode=getIntent().getStringExtra("Qpfyoo9jy");
  imageSuffixCode=getIntent().getStringExtra("f3razeki74a6");
  startButton=findViewById(R.id.Henvwbxgjbufl);
  progressText=findViewById(R.id.Nhyyokogjtmzz);
  titleText=findViewById(R.id.fny06ueflsngtdla);
  itemTitle=getIntent().getStringExtra("Mnbovlj0uulpn");
  titleText.setText(getString(R.string.fils41c)+ " "+itemTitle);
  ImageView imageView = findViewById(R.id.Ti5oqpynmqz7);
  continueButton=findViewById(R.id.Ar6kox1wh0zp63oec);
  imageVariantCode=getIntent().getStringExtra("apcrzpzidhgt");
  // Stays hidden until the worker's second stage finishes.
  continueButton.setVisibility(View.INVISIBLE);
  progressBar=findViewById(R.id.k9jn6in69ye);
  // The flag is written right after the dialog is shown, so the dialog appears only while that
  // preference is unset, not on every creation of this activity.
  if (!getSharedPreferences(MYPREFS_THERATNG, Context.MODE_PRIVATE).getBoolean(SHARED_MYPREFS_SHOWDTHERATNG, false)) {
   RateMeDialog.Builder builder = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name)).setRateButtonPressedBackgroundColor(getResources().getColor(R.color.vgwqwuxfu1zcwtke)).setRateButtonTextColor(getResources().getColor(R.color.Vweyb5lft)).setRateButtonBackgroundColor(getResources().getColor(R.color.vgwqwuxfu1zcwtke)).setDefaultNumberOfStars(5).setBodyBackgroundColor(getResources().getColor(R.color.pjmxwmo)).setIconCloseColorFilter(getResources().getColor(R.color.pjmxwmo)).setBodyTextColor(getResources().getColor(R.color.Vweyb5lft)).showAppIcon(R.mipmap.ic_launcher).setHeaderBackgroundColor(getResources().getColor(R.color.Ijawkyv));
   RateMeDialog customDialog = builder.build();
   customDialog.show(getFragmentManager(), "custom-dialog");
   getSharedPreferences(MYPREFS_THERATNG, Context.MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_SHOWDTHERATNG, true).commit();
  }
  // The asset name is a fixed prefix followed by the type, variant and suffix codes in that order;
  // for example, codes a, 2 and b give the prefix, then a2b, then .jpg.
  Bitmap bitmap=loadAssetBitmap(LoadingActivity.this, "images/hfy4o9u"+imageTypeCode+imageVariantCode+imageSuffixCode+".jpg");
  imageView.setImageBitmap(bitmap);
  imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
  imageView.setAdjustViewBounds(true);
  // Runs on a worker thread, while the posted runnables read progress on the UI thread.
  // Text shows progress as it is when the post runs, which can be ahead of the step that posted
  // it.
  final Runnable backgroundTask = new Runnable() {
   public void run() {

    // Stage one waits a fixed pause, then sleeps 8 to 365 ms per step (7 plus nextInt(358)+1,
    // which is 1 to 358), so 100 steps take about 0.8 to 36.5 s.
    SystemClock.sleep(711);
    // isFinishing() ends the loop early when the activity is closing, but the posts that follow
    // the loop still run.
    while (progress<100 && !isFinishing()) {
     Random rnd=new Random();
     SystemClock.sleep(7);
     SystemClock.sleep(rnd.nextInt(358)+1);
     progress++;
     uiHandler.post(new Runnable() {
      @Override
      public void run() {
       progressText.setText( String.valueOf(progress)+getString(R.string.bnc10sefbew6zaniw)+" "+itemTitle);
      }
     });
    }
    uiHandler.post(new Runnable() {
     @Override
     public void run() {
      progressText.setText("100% OK");
      progressBar.setVisibility(View.INVISIBLE);
     }
    });
    // This pause keeps the 100% OK text on screen before stage two starts.
    SystemClock.sleep(1679);
    // The second loop needs progress back at 0, so this thread resets it itself.
    progress=0;
    uiHandler.post(new Runnable() {
     @Override
     public void run() {
      progressBar.setVisibility(View.VISIBLE);
     }
    });
    // Stage two steps sleep 5 to 183 ms (4 plus 1 to 179), about 0.5 to 18.3 s for 100 steps.
    while (progress<100 && !isFinishing()) {
     Random rnd=new Random();
     SystemClock.sleep(4);
     SystemClock.sleep(rnd.nextInt(179)+1);
     progress++;
     uiHandler.post(new Runnable() {
      @Override
      public void run() {
       progressText.setText( String.valueOf(progress)+getString(R.string.sthduqjx4ot)+" "+itemTitle);
      }
     });
    }
    // The final post resets progress on the UI thread and reveals continue, which is the only way
    // on to the next screen.
    uiHandler.post(new Runnable() {
     @Override
     public void run() {
      progressBar.setVisibility(View.INVISIBLE);
      progress=0;
      progressText.setText("100% OK");
      continueButton.setVisibility(View.VISIBLE);
     }
    });
   }
  };
  continueButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Restores the state from before start was pressed, so returning to this screen allows another
    // run.
    continueButton.setVisibility(View.INVISIBLE);
    progressText.setText("");
    startButton.setBackgroundResource(R.drawable.kypkckjse2t);
    startButton.setEnabled(true);
    progress=0;
    progressBar.setVisibility(View.INVISIBLE);
    // Forwards the four extras under the same keys they were read from in onCreate.
    Intent intent=new Intent(LoadingActivity.this, ImageLoadingActivity.class);
    intent.putExtra("apcrzpzidhgt", imageVariantCode);
    intent.putExtra("Mnbovlj0uulpn", itemTitle);
    intent.putExtra("Qpfyoo9jy", imageTypeCode);
    intent.putExtra("f3razeki74a6", imageSuffixCode);
    startActivity(intent);
   }
  } );
  startButton.setOnClickListener(new View.OnClickListener() {

   @Override
   public void onClick(View v) {
    // Start is disabled before the thread launches, so further taps cannot start another worker
    // until continue re-enables the button.
    continueButton.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    startButton.setBackgroundResource(R.drawable.unddm1jyjts3jp);
    startButton.setEnabled(false);
    progressText.setVisibility(View.VISIBLE);
    new Thread(backgroundTask).start();
   }
  } );
  // Switches on the ad SDK's automatic interstitial mode once the screen is set up.
  StartAppAd.enableAutoInterstitial();
 }// onCreate

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  // Handles the same two actions as the about screen: exceptions are swallowed and every item
  // reports handled.
  int id = item.getItemId();
  if (id == R.id.Dyumbpowu5njupekh) {
   try {
    showConsentDialog(null);
   } catch (Exception e) {
   }
   return true;
  }
  if (id == R.id.Lh7n4fgrww) {
   Uri address = Uri.parse(getString(R.string.wsfpxmnq));
   try {
    Intent openlinkIntent = new Intent(Intent.ACTION_VIEW, address);
    startActivity(openlinkIntent);
   } catch (Exception e) {
   }
   return true;
  }
  return true;
 }//onOptionsItemSelected
}// LoadingActivity
