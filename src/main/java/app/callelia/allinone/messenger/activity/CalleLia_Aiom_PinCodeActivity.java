/*
 * Sets a PIN in two steps: the user enters it, then enters it again to confirm. A matching
 * confirmation is saved through DBHelper, and the main activity opens. codeStep and aiom_passCode
 * are shared by the keyboard's OK listener and by onBackPressed, which can reset the flow back to
 * the first step.
 */
package app.callelia.allinone.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.callelia.allinone.messenger.R;
import app.callelia.allinone.messenger.sqlite.DBHelper;
import app.callelia.allinone.messenger.view.KeyboardView;

public class CalleLia_Aiom_PinCodeActivity  extends AppCompatActivity {

    private KeyboardView aiom_keyboardView;
    private TextView aiom_estatus;
    /**
     * 1 means the first entry and 2 means the confirmation. These are the only values ever
     * assigned.
     */
    private int codeStep =1;
    private String aiom_passCode;
    private DBHelper db;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_code);
        db = new DBHelper(CalleLia_Aiom_PinCodeActivity.this);
        aiom_keyboardView = findViewById(R.id.set_code_key_board_view );
        aiom_estatus = findViewById(R.id.set_code_status);
        setupView();
    }

    @Override
    public void onBackPressed() {
        // On step 1, back leaves the screen. On step 2, it drops the first PIN and returns to step
        // 1 without leaving.
        if(codeStep == 1){
            super.onBackPressed();
            finish();
        }else {
            codeStep  =1;
            aiom_passCode = "";
            aiom_estatus.setText(getResources().getString(R.string.set_pincode_act_string_pincode));
        }
    }

    private void setupView() {
        aiom_keyboardView.setOnOkClickListener(new KeyboardView.OnOkClickListener(){
            @Override
            public void onOkDetected(String notify, String password) {
                super.onOkDetected(notify, password);
                if(codeStep == 1){
                    // On step 1, a "fail" notification keeps the flow on step 1 and shows the
                    // too-short message. Any other notification accepts the password.
                    if(notify.equals("fail")){
                        aiom_estatus.setText(getResources().getString(R.string.set_pincode_act_too_short));
                    }else {
                        codeStep = codeStep + 1;
                        aiom_estatus.setText(getResources().getString(R.string.set_pincode_act_string_confirm_pincode));
                        aiom_passCode = password;
                        // Clears the keyboard so the confirmation starts with empty input.
                        aiom_keyboardView.clearCode();
                    }
                }else {
                    // Step 2 ignores notify and only compares the two strings. On a mismatch, step
                    // 2 and the stored first PIN are kept, so the user can try the confirmation
                    // again. Only back restarts the flow.
                    if (aiom_passCode.equals(password)) {
                        setPassCode(password);
                        startActivity(new Intent(CalleLia_Aiom_PinCodeActivity.this, CalleLia_Aiom_MainActivity.class));
                        finish();
                    } else {
                        aiom_estatus.setText(getResources().getString(R.string.set_pattern_act_draw_again_wrong));
                    }
                }
            }
        });
    }



    /**
     * Hands the confirmed PIN to DBHelper.AddPass. It is called only after both entries match.
     */
    private void setPassCode(String password) {
        db.AddPass(password);
    }


}
