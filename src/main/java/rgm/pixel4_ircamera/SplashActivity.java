/*
 * Splash screen shown full screen and immersive, with FLAG_SECURE set and the window placed into
 * display cutouts on Android P and later. It fades the logo image in over three seconds, then
 * hands the image and a prepared fade-out to SplashAnimationListener. Returning to this stopped
 * activity starts MainActivity.
 */
package rgm.pixel4_ircamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.camera.SplashAnimationListener;

public class SplashActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            // Android 5.1 and later only. The bar is given the accent colour before the immersive
            // flags below hide it.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorAccent));
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        getWindow ().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // These flags lay content out behind the status and navigation bars and hide both, so the
        // splash image uses the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        ImageView imageView = findViewById(R.id.imageView);

        Animation fadeIn = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_in);
        // Both fades last 3000 ms.
        fadeIn.setDuration(3000);
        Animation fadeOut = AnimationUtils.loadAnimation(getBaseContext(), android.R.anim.fade_out);
        fadeOut.setDuration(3000);

        imageView.startAnimation(fadeIn);
        // The listener is attached right after the fade-in starts. It receives the fade-out and
        // the image so it can continue the sequence when the fade-in ends.
        fadeIn.setAnimationListener(new SplashAnimationListener(this, imageView, fadeOut));
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        // onRestart runs when the user comes back to this stopped activity, and then MainActivity
        // is opened instead of the splash being replayed.
        Intent main_activity = new Intent(getBaseContext(), MainActivity.class);
        startActivity(main_activity);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
