/*
 * Shows a portrait-only screen whose single button closes it through the same back path as the
 * hardware key, plus an options menu with two actions. One action opens a consent dialog whose
 * buttons pass the user's answer to the ad SDK and mark in shared preferences that the question
 * was answered. The other action opens a link, taken from a string resource, in whatever app
 * handles ACTION_VIEW.
 */
package com.fenvator.shaders_mod_mcpe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AboutActivity extends AppCompatActivity {
 private static final String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";
 public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";

 /**
  * Records the answer with the ad SDK, stamped with the current time, then writes true to the
  * answered flag whichever answer was given; commit() writes it synchronously.
  */
 private void setConsent(final boolean consent){
  StartAppSDK.setUserConsent(AboutActivity.this, "pas", System.currentTimeMillis(), consent);
  SharedPreferences preferences = getSharedPreferences(
   MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE);
  preferences.edit().putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true).commit();
 }

 @Override
 public void onBackPressed() {
  // Lets the ad SDK act on the back press before the activity finishes.
  StartAppAd.onBackPressed(this);
  super.onBackPressed();
 }
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
  getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);
  return true;
 }

 /**
  * When a callback is given, it runs before consent is saved. With the null callback passed from
  * the menu, cancelling the dialog records nothing, while either button records an answer and
  * dismisses.
  */
 private void showConsentDialog(final Runnable callback){
  final Dialog dialog = new Dialog(AboutActivity.this, android.R.style.Theme_Light_NoTitleBar);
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

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.didz9ugkk);

  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  Button ok=findViewById(R.id.ke8hiqxro7mnhzg);
  ok.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Routing through onBackPressed makes the ad SDK hook run just as it does for a hardware back
    // press.
    AboutActivity.this.onBackPressed();
   }
  });//ok.setOnClickListener

 }// onCreate
 //Action Bar-------------
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
  int id = item.getItemId();
  if (id == R.id.Dyumbpowu5njupekh) {
   try {
    showConsentDialog(null);
   } catch (Exception e) {
   }

   return true;
  }
  if (id == R.id.Lh7n4fgrww) {
   // If starting the viewer fails, for example because no app handles the URI, the exception is
   // swallowed and the item still counts as handled.
   Uri address = Uri.parse(getString(R.string.wsfpxmnq));
   try {
    Intent openlinkIntent = new Intent(Intent.ACTION_VIEW, address);
    startActivity(openlinkIntent);
   } catch (Exception e) {
   }
   return true;
  }
  // Unrecognised items are also reported as handled.
  return true;
 }
 // ActionBar end

}// AboutActivity
