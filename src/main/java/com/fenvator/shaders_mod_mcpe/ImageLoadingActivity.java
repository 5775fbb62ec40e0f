/*
 * Displays a JPEG from the app's assets, with a file name built from three intent extras, then
 * simulates loading with two timed counting passes before letting the user continue. The start
 * button launches a background thread that sleeps between increments of the shared progress field
 * and posts each update through handler to the UI thread. The continue button appears only after
 * both passes finish; it resets the screen and opens ShaderViewerActivity with the same four
 * extras. The options menu offers an ad-consent dialog, whose answer goes to StartAppSDK and to a
 * SharedPreferences flag, and a link opened in an external viewer.
 */
package com.fenvator.shaders_mod_mcpe;

import android.annotation.SuppressLint;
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

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Shows an asset image chosen by intent extras. It then runs two timed progress passes on a
 * background thread and finally offers a continue button that forwards the same extras to
 * ShaderViewerActivity.
 */
public class ImageLoadingActivity  extends AppCompatActivity {
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it binds to the main looper and every post from the worker thread runs on the UI thread,
     * where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Shared by the worker thread, which increments it, the posted UI runnables, which read it,
     * and the continue handler, which zeroes it; it counts from 0 to 100 in each pass.
     */
    private int progress = 0;
    private ProgressBar progressBar;
    private TextView progressText;
    private Button startButton;
    /**
     * Filled from intent extras in onCreate and forwarded unchanged to ShaderViewerActivity under
     * the same keys.
     */
    String itemTitle;
    String imageVariantCode;
    String imageSuffixCode;
    String imageTypeCode;
    private Button continueButton;
    private TextView titleView;
    /**
     * The preference file name and key hold the same string values as in MainMenuActivity, so both
     * screens write the same flag.
     */
    public static final String MYPREFS_GDOPRO_INFO = "crqt04nmbff1q";
    private static final String SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO = "Joior1dxtm";

    /**
     * Hands the user's choice and the current time to StartAppSDK, then stores true under the
     * preference key whatever the choice was. The flag therefore records that the dialog was
     * answered, not the answer itself. commit() writes synchronously on the calling thread.
     */
    private void saveUserConsent(boolean accepted) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), accepted);
        SharedPreferences preferences = getSharedPreferences(MYPREFS_GDOPRO_INFO, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(SHARED_MYPREFS_GDOPRO_DOLGOSHOWNO, true).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu appear; MainMenuActivity inflates the same menu resource.
        getMenuInflater().inflate(R.menu.jlkibdgwfn, menu);
        return true;
    }
    /**
     * Opens the named file from the app's assets and decodes it, returning null when the file
     * cannot be opened. BitmapFactory also yields null for data it cannot decode, so callers must
     * accept a null result.
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream inputStream = assetManager.open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            return bitmap;
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // The ad SDK gets the back event first, then the default behaviour finishes the activity.
        StartAppAd.onBackPressed(this);
      super.onBackPressed();
    }

    // Метод для отображения диалога согласия пользователя
    private void showConsentDialog(Runnable callback) {
        // Light theme without a title bar; the inflated layout supplies both buttons.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.jbeur8drolb, null);

        Button declineButton = customView.findViewById(R.id.Gzxhynpugr2vn6);
        Button acceptButton = customView.findViewById(R.id.rxq9bky4dv);

        dialog.setContentView(customView);

        // Decline and accept differ only in the flag passed to saveUserConsent; both run the
        // optional callback first and then close the dialog.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveUserConsent(false);
                dialog.dismiss();
            }
        });

        // Back or an outside touch cancels the dialog. Consent is recorded as declined only when a
        // callback was supplied, so the menu's call with null stores nothing on cancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.run();
                    saveUserConsent(false);
                }
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.run();
                }
                saveUserConsent(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u5nrk7bfkvp);
        // Orientation is locked to portrait, which the lint suppression on this method permits.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A missing extra stays null and later becomes the text "null" in string concatenation,
        // both in the asset path and in displayed text.
        imageTypeCode = getIntent().getStringExtra("Qpfyoo9jy");
        imageSuffixCode = getIntent().getStringExtra("f3razeki74a6");


        startButton = findViewById(R.id.Urb42rc46cxmfsu);

         progressText = findViewById(R.id.Nhyyokogjtmzz);
         titleView = findViewById(R.id.fny06ueflsngtdla);

        itemTitle =  getIntent().getStringExtra("Mnbovlj0uulpn");
        // Title text is a string resource, a space, then the item title.
        titleView.setText(getString(R.string.Rwh5zaz2xeoyew) + " "+itemTitle);
        ImageView imageView = findViewById(R.id.Ti5oqpynmqz7);
        continueButton = findViewById(R.id.Ar6kox1wh0zp63oec);
        imageVariantCode = getIntent().getStringExtra("apcrzpzidhgt");

        // INVISIBLE keeps the button's layout space, so revealing it later does not shift other
        // views.
        continueButton.setVisibility(View.INVISIBLE);

         progressBar = findViewById(R.id.k9jn6in69ye);
        // The asset path is the fixed prefix followed by the type, variant and suffix codes; for
        // example type 2, variant x and suffix 1 give images/hfy4o9u2x1.jpg. If no such asset
        // exists, the bitmap is null and the image view shows nothing.
        Bitmap bitmap = loadAssetBitmap(ImageLoadingActivity.this, "images/hfy4o9u"+imageTypeCode+imageVariantCode+imageSuffixCode+".jpg");
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);



        // Start long running operation in a background thread
        final Runnable backgroundTask = new Runnable() {
            public void run() {
                // Pause before counting starts.
                SystemClock.sleep(823);
                // isFinishing() is checked before every step, so counting stops once the activity
                // is finishing; the posts after the loop still run.
                while (progress < 100 && !isFinishing()) {
                    Random random = new Random();
                    SystemClock.sleep(7);
                    // Each step sleeps 7 ms plus 1 to 325 ms, so 100 steps take about 0.8 to 33.2
                    // s, plus the 823 ms start delay.
                    SystemClock.sleep(random.nextInt(325) + 1);
                    progress++;
                    // Display the current value in the text view
                    handler.post(new Runnable() {
                        public void run() {
                            progressText.setText(String.valueOf(progress)+getString(R.string.Ktfqnojwgacx2) + " "+itemTitle);
                        }
                    });
                }
                // Ends the first pass; the bar stays hidden during the 1734 ms pause before the
                // second.
                handler.post(new Runnable() {
                    public void run() {
                        progressText.setText("100% OK");
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
                SystemClock.sleep(1734);
                // The second loop needs progress back at 0, so this thread resets it itself.
                progress=0;
                handler.post(new Runnable() {
                    public void run() {

progressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The second pass is faster, at 4 ms plus 1 to 168 ms per step, or about 0.5 to
                // 17.2 s for 100 steps, and it shows a different status string.
                while (progress < 100 && !isFinishing()) {
                    Random random = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(random.nextInt(168) + 1);
                    progress++;
                    // Display the current value in the text view
                    handler.post(new Runnable() {
                        public void run() {
                            progressText.setText(String.valueOf(progress)+getString(R.string.dfpw8ywkzr26dj)+" "+itemTitle);
                        }
                    });
                }




                // Runs after the second pass, zeroes progress again on the UI thread and reveals
                // the continue button.
                handler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        progress=0;progressText.setText("100% OK");
                        continueButton.setVisibility(View.VISIBLE);

                    }
                });
            }
        };





        // Returns the screen to its idle state before opening the next one: start is re-enabled
        // with another background, the bar and continue button are hidden, and the text is
        // cleared. Coming back here then allows another run.
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                continueButton.setVisibility(View.INVISIBLE);
progressText.setText("");
                startButton.setBackgroundResource(R.drawable.kypkckjse2t);
                startButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                // The four extras are passed on under the same keys they were read from.
                Intent intent = new Intent(ImageLoadingActivity.this, ShaderViewerActivity.class);
                intent.putExtra("apcrzpzidhgt", imageVariantCode);
                intent.putExtra("Mnbovlj0uulpn", itemTitle);
                intent.putExtra("Qpfyoo9jy", imageTypeCode);
                intent.putExtra("f3razeki74a6", imageSuffixCode);
                startActivity(intent);




            }
        });


        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.unddm1jyjts3jp);
                // Disabled until the continue handler re-enables it, so start cannot be pressed
                // again while a run is in progress.
                startButton.setEnabled(false);
                progressText.setVisibility(View.VISIBLE);

                // Each press starts a new thread running the same backgroundTask.
                new Thread(backgroundTask).start();
            }
        });



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, handled or not, so the selection is always consumed here.
        switch (item.getItemId()) {
            case R.id.Dyumbpowu5njupekh:
                try {
                    // Called without a callback; any exception from building or showing the dialog
                    // is swallowed.
                    showConsentDialog(null);

                } catch (Exception e) {

                }
                break;
            case R.id.Lh7n4fgrww:
                // The URI comes from a string resource; if no app handles ACTION_VIEW for it, the
                // exception is swallowed and nothing happens.
                Uri address = Uri.parse(getString(R.string.wsfpxmnq));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, address));
                } catch (Exception e) {

                }

                break;

        }
        return true;
    }
}
