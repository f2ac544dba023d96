/*
 * Builds the policy screen once, in onCreate: the policy text is parsed from HTML into styled
 * text, and its links react to taps.
 */
package app.callelia.allinone.messenger.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;

/**
 * Shows CalleLia_Aiom_const.PRIVACY_POLICY rendered as HTML, its link clickable.
 */
public class Privacy_Policy_activity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        TextView tvPolicy = findViewById(R.id.privacy_policy_tv);
        tvPolicy.setText(Html.fromHtml(CalleLia_Aiom_const.PRIVACY_POLICY));
        // Without LinkMovementMethod, the links from Html.fromHtml would be styled but would not
        // respond to taps.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
