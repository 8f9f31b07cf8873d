/*
 * Sends the three bank fields, trimmed, to staff/account/bank. FormActivity then handles the
 * reply: success returns RESULT_OK to the caller and closes the screen, failure shows a message.
 */
package com.dorronor.shbstaff.activity;

import android.widget.EditText;

import butterknife.BindView;

import com.dorronor.shbstaff.R;
import com.google.gson.JsonObject;

/**
 * The staff member's bank account: holder name, account number and bank, sent to
 * staff/account/bank.
 */
public class SetBankActivity extends FormActivity {

    @BindView(R.id.account_name)
    EditText accountName;
    @BindView(R.id.account_number)
    EditText accountNumber;
    @BindView(R.id.bank_name)
    EditText bankName;

    @Override
    public void initView() {
        // Lays out the bank form and sets its title through FormActivity's shared initView.
        initView(R.layout.activity_set_bank, R.string.银行卡);
    }

    @Override
    void onSubmit() {
        JsonObject json = new JsonObject();
        // No local checks run here, so an empty field is sent as an empty string.
        json.addProperty("account_name", text(accountName));
        json.addProperty("account_number", text(accountNumber));
        json.addProperty("bank_name", text(bankName));
        post("staff/account/bank", json);
    }
}
