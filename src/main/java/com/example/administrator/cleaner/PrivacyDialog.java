/*
 * Shows the privacy notice with a tappable policy link and agree and exit buttons. Agreeing stores
 * a preference flag; exiting posts an ExitEvent on the default EventBus; either one closes the
 * dialog. Back presses and outside touches are ignored, so the user has to pick a button.
 */
package com.example.administrator.cleaner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.administrator.cleaner.base.activity.WebPageActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class PrivacyDialog extends ConfirmDialog implements View.OnClickListener {

    public PrivacyDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.layout_update);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    private void setupViews() {
        TextView tvContent = findViewById(R.id.tv_content);
        String show = ResourceUtils.getString(R.string.privacy_show_content);
        String policy = ResourceUtils.getString(R.string.privacy_policy);
        // The link span covers only the policy part: with a 10-character notice and 14-character
        // policy text it spans [10, 24).
        SpannableString spannableString = new SpannableString(show + policy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                final Intent intent = IntentUtils.newIntent(
                        BaseApplication.getInstance(), WebPageActivity.class);
                // Needed because the activity is started from the Application context, which has
                // no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_target_url",
                        "http://cms.app.example/privacy/policy.html");
                intent.putExtra("intent_target_title", ResourceUtils.getString(R.string.privacy_policy));
                startActivityTracked(BaseApplication.getInstance(), intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling such as the underline, and the color is
                // then replaced.
                super.updateDrawState(ds);
                ds.setColor(ResourceUtils.getColor(R.color.color_ff95bbff));
            }
        }, show.length(), show.length() + policy.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        ((TextView) findViewById(R.id.tv_ok)).setText(R.string.privacy_agree);
        ((TextView) findViewById(R.id.tv_cancel)).setText(R.string.exit);
        // Both buttons route to onClick below, which switches on the view id.
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    // Logs the call and reports the click to SafeDK before starting the activity
    private static void startActivityTracked(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after logging, without reporting or starting anything.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        application.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The exit request is posted before the dialog closes; subscribers to ExitEvent
                // decide what happens next.
                EventBus.getDefault().post(new ExitEvent());
                dismiss();
                break;
            case R.id.tv_ok:
                // Only this path stores the agreement flag; cancel leaves it unset.
                PreferencesManager.getInstance().putBoolean("hash_agreed_privacy", true);
                dismiss();
                break;
        }
    }
}
