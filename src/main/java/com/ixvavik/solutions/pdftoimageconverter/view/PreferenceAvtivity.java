/*
 * Settings screen that shows and edits three image-output choices in the "user_data" shared
 * preferences: a JPEG flag under IMAGE_FORMAT, a quality number under IMAGE_QUALITY and a scale
 * index under IMAGE_SCALING. setupBinding inflates the layout and loads a banner ad, and
 * refreshSummaries loads the option arrays and shows the stored values. onClick opens a
 * single-choice dialog whose request code decides which key the pick is saved under. onClick reads
 * the arrays that refreshSummaries fills, so refreshSummaries has to run first.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.utility.AdConstant;

import app.databinding.OutputOptionsBaseBinding;

import java.util.Arrays;

public class PreferenceAvtivity extends BaseActivity {

    public OutputOptionsBaseBinding binding;
    /**
     * These codes only select a branch inside showChoiceDialog's listener.
     */
    public final int qualityRequestCode = 1;
    public final int scaleRequestCode = 2;
    public final int formatRequestCode = 3;
    public String[] qualityOptions;
    public String[] scaleOptions;
    public String[] formatOptions;

    @Override
    public final void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preference);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AdConstant.loadBannerAd(binding.bannerContainer, binding.bannerLayout, binding.bannerPlaceholder);
    }

    @Override
    public final void setupToolbar() {
        initToolbar(getString(R.string.setting), true);
    }

    @Override
    public final void refreshSummaries() {
        qualityOptions = getResources().getStringArray(R.array.imagequality);
        formatOptions = getResources().getStringArray(R.array.imageFormat);
        scaleOptions = getResources().getStringArray(R.array.imageScale);
        // Index 0 is shown when IMAGE_FORMAT is true (the default) and 1 otherwise, so the
        // imageFormat array needs its JPEG entry first to match how the dialog saves the flag.
        binding.outputFormatValue.setText(formatOptions[!getSharedPreferences("user_data", Context.MODE_PRIVATE).getBoolean("IMAGE_FORMAT", true) ? 1 : 0]);
        // Quality is stored as the number itself and looked up by its decimal string. A stored
        // value missing from the array gives indexOf -1 and the access throws, so the default 60
        // has to be among the options.
        binding.imageQualityValue.setText(qualityOptions[Arrays.asList(qualityOptions)
                .indexOf(String.valueOf(getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("IMAGE_QUALITY", 60)))]);
        // Scaling is stored as an array position (default 1) and used directly as the index.
        binding.imageScalingValue.setText(scaleOptions[getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("IMAGE_SCALING", 1)]);

    }

    @Override
    public final void onPostSetup() {
    }

    /**
     * On a pick, the listener updates the matching summary, saves it with commit (a synchronous
     * write) and closes the dialog.
     */
    public final void showChoiceDialog(String title, int defaultOptionIndex, String[] options, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setSingleChoiceItems(options, defaultOptionIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (requestCode == qualityRequestCode) {
                            binding.imageQualityValue.setText(options[which]);
                            // Quality options have to be integer strings, or parseInt throws
                            // NumberFormatException.
                            int quality = Integer.parseInt(options[which]);
                            getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putInt("IMAGE_QUALITY", quality).commit();
                        }
                        if (requestCode == scaleRequestCode) {
                            binding.imageScalingValue.setText(options[which]);
                            // The position is stored, not the text, which matches how
                            // refreshSummaries reads it back.
                            getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putInt("IMAGE_SCALING", which).commit();
                        }
                        if (requestCode == formatRequestCode) {
                            binding.outputFormatValue.setText(options[which]);
                            boolean isJPEG = false;
                            // JPEG is recognised by a case-insensitive match with the jpg string
                            // resource; any other option stores false.
                            if (options[which].equalsIgnoreCase(getString(R.string.jpg))) {
                                isJPEG = true;
                            }
                            getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("IMAGE_FORMAT", isJPEG).commit();
                        }
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onClick(View v ) {
        switch (v.getId()) {
            case R.id.imageQualityView:
                // A stored quality missing from the list gives -1, which leaves no item checked.
                showChoiceDialog(
                        getString(R.string.imageQuality),
                        Arrays.asList(qualityOptions)
                                .indexOf(String.valueOf(getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("IMAGE_QUALITY", 60))),
                        qualityOptions,
                        qualityRequestCode
                );
                break;
            case R.id.imageScalingView:
                showChoiceDialog(
                        getString(R.string.imageScaling),
                        getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("IMAGE_SCALING", 1),
                        scaleOptions,
                        scaleRequestCode
                );
                break;
            case R.id.outPutFormatView:
                showChoiceDialog(
                        getString(R.string.outPutFormat),
                        !getSharedPreferences("user_data", Context.MODE_PRIVATE).getBoolean("IMAGE_FORMAT", true) ? 1 : 0,
                        formatOptions,
                        formatRequestCode
                );
                break;
            case R.id.privacyPolicyView:
                SplashActivity.showPrivacyPolicy(this, false, new MainActivity.PrivacyPolicyCallback());
                break;
        }
    }

}
