/*
 * The launcher screen. On create it reads the stored consent flag and either goes on at once
 * through SplashConsentCallback or shows the privacy dialog, whose OK stores the flag and calls
 * the same callback. loadInterstitial hands its result to LoadCallback, which stores the ad or
 * null in interstitialAd and then tells a SplashAdCallback. proceed picks the next screen by
 * storage access and finishes the splash. showPrivacyPolicy, openWebPage and showDialog are static
 * and take any Activity.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.utility.AdConstant;

import ads.AdLoadListener;
import app.databinding.DialogBinding;
import app.databinding.WebViewBinding;
import app.ui.listeners.SplashConsentCallback;
import appui.StoragePermissions;
import callbacks.DialogCallback;

/**
 * The launcher: asks for consent to the privacy policy on the first start, shows the splash
 * interstitial, then opens the permission screen, or the main screen once storage access is there.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Null until a load succeeds and again after a failed one; written only by LoadCallback.
     */
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashConsentCallback consentCallback = new SplashConsentCallback(this);
        // Consent is asked once; later starts go straight on.
        if (getSharedPreferences("user_data", Context.MODE_PRIVATE).getBoolean("PRIVACY_ACCEPTED", false)) {
            // Runs the same continuation that OK would run.
            consentCallback.onDone();
        } else {
            showPrivacyPolicy(this, true, consentCallback);
        }
    }

    public final void loadInterstitial() {
        InterstitialAd.load(this, AdConstant.fullAdUnitId, new AdRequest.Builder().build(), new LoadCallback(this));
    }

    /**
     * Leaves the splash for the permission screen without storage access, else for the main screen.
     */
    public static void proceed(SplashActivity activity) {
        // Without storage access the next screen is PermissionActivity, otherwise MainActivity.
        Class<?> next = StoragePermissions.hasStoragePermission(activity) ? MainActivity.class : PermissionActivity.class;
        activity.startActivity(new Intent(activity, next));
        // The splash is finished so Back does not return to it.
        activity.finish();
    }

    /**
     * The privacy dialog with its two links. On the first start (isFirst) OK stores the consent and
     * Cancel leaves the app; otherwise it is for reading and both buttons only close it. OK tells
     * the callback.
     */
    public static void showPrivacyPolicy(final Activity activity, final boolean isFirst, final DialogCallback callback) {
        final DialogBinding binding = new DialogBinding(LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null));
        final Dialog dialog = showDialog(activity, binding.getRoot());
        // Back and outside touches do not close it; only the two buttons do.
        dialog.setCancelable(false);
        binding.temsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page in a web dialog over the privacy dialog, which stays open.
                openWebPage(activity, activity.getString(R.string.terms_url));
            }
        });
        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(activity, activity.getString(R.string.privacy_policy_url));
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFirst) {
                    // On the first start, Cancel closes this activity and those below it in its
                    // task affinity.
                    activity.finishAffinity();
                }
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirst) {
                    // commit writes the flag before the callback runs.
                    activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("PRIVACY_ACCEPTED", true).commit();
                }
                dialog.dismiss();
                // The callback runs after the dialog is gone, also when it was opened only for
                // reading.
                callback.onDone();
            }
        });
    }

    public static void openWebPage(Activity activity, String url) {
        WebViewBinding binding = new WebViewBinding(LayoutInflater.from(activity).inflate(R.layout.activity_web, null));
        // A WebViewClient keeps followed links inside this WebView.
        binding.webp.setWebViewClient(new WebViewClient());
        binding.webp.loadUrl(url);
        // The web dialog is made full height, instead of the wrap height showDialog sets.
        showDialog(activity, binding.getRoot()).getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static Dialog showDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        // Must precede setContentView; the window features are fixed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The transparent window background lets the layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is already shown when returned, so callers add listeners or resize the window
        // afterwards.
        dialog.show();
        return dialog;
    }

    /**
     * Load callback of the splash interstitial; tells the splash's ad load listener how it ended.
     */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public final SplashActivity activity;
        public final AdLoadListener listener;

        public LoadCallback(SplashActivity activity) {
            this.activity = activity;
            // Each LoadCallback builds its own SplashAdCallback for the same activity.
            listener = new app.ui.listeners.SplashAdCallback(activity);
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Cleared before the listener runs, so it sees no ad.
            activity.interstitialAd = null;
            listener.onAdFailedToLoad();
        }

        @Override
        public final void onAdLoaded(InterstitialAd interstitial) {
            // Stored before the listener runs, so it can use the loaded ad.
            activity.interstitialAd = interstitial;
            listener.onAdLoaded();
        }
    }
}
