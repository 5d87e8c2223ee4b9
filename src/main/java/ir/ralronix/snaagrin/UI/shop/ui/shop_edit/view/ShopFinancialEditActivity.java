/*
 * Collects a shop's bank details within the shop edit flow. onCreate reads the shop response and
 * an out-of-city flag from the launching intent and pre-fills the fields from the response or the
 * saved user name. It also makes focus jump across the four card number groups. Next validates the
 * fields, writes them into the static request held by ShopEditActivity and opens
 * ShopTimeEditActivity for a result, forwarding the same response and flag. A result of 200 from
 * that screen is passed back up, with this activity finishing.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;

public class ShopFinancialEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;

    @BindView(R.id.etCardNumber1)
    EditText etCardNumber1;

    @BindView(R.id.etCardNumber2)
    EditText etCardNumber2;

    @BindView(R.id.etCardNumber3)
    EditText etCardNumber3;

    @BindView(R.id.etCardNumber4)
    EditText etCardNumber4;

    @BindView(R.id.etBankName)
    YummyEditText etBankName;

    @BindView(R.id.etShabaNumber)
    YummyEditText etShabaNumber;

    @BindView(R.id.etAccountName)
    YummyEditText etAccountName;

    /**
     * Shop data from the launching intent; it is read for pre-filling and forwarded unchanged to
     * the time screen.
     */
    private ShopEditResponse shopEditResponse;
    /**
     * Read from the intent and only passed on to the next screen; nothing here branches on it.
     */
    private boolean isOutCity;


    /**
     * Request code 200 matches the startActivityForResult call in onClick. When the next screen
     * ends with result 200, this screen also reports 200 and closes, so a caller waiting on the
     * same code can close in turn. Any other result leaves the user here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 200){
            setResult(200);
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.coordinatorNext:

                // Every check must pass. The three YummyEditText fields use their own validation,
                // and each card group is checked by length alone, needing exactly four characters.
                // A group of three or five characters falls through to the else branch and its
                // toast.
                if (etAccountName.isValid()&& etBankName.isValid()&&
                        etCardNumber1.getText().length() == 4 && etCardNumber2.getText().length() == 4
                        && etCardNumber3.getText().length() == 4 && etCardNumber4.getText().length() == 4
                        && etShabaNumber.isValid()){
                    String cardNumber1 = etCardNumber1.getText().toString();
                    String cardNumber2 = etCardNumber2.getText().toString();
                    String cardNumber3 = etCardNumber3.getText().toString();
                    String cardNumber4 = etCardNumber4.getText().toString();

                    // create shop request
                    ShopEditActivity.shopUpdateRequest.setAccount_owner(etAccountName.getText());
                    ShopEditActivity.shopUpdateRequest.setBank_name(etBankName.getText());
                    // The groups are joined in order with no separator, so 1234, 5678, 9012 and
                    // 3456 become the 16-character 1234567890123456. Because the request is
                    // static, these values stay set after this activity finishes.
                    ShopEditActivity.shopUpdateRequest.setCredit_card_number(cardNumber1 + cardNumber2 + cardNumber3 + cardNumber4);
                    ShopEditActivity.shopUpdateRequest.setInternational_bank_account_number(etShabaNumber.getText());


                    Intent intent = new Intent(ShopFinancialEditActivity.this, ShopTimeEditActivity.class);
                    intent.putExtra("response" , shopEditResponse);
                    intent.putExtra("is_out_city",isOutCity);
                    // The loading overlay shown here is removed in onResume, which runs when the
                    // user returns from the time screen.
                    showLoadingViewWithoutMargin();
                    startActivityForResult(intent, 200);
                }else {
                    Toast.makeText(this,"اطلاعات حساب بانکی تان را به درستی وارد کنید.",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_edit);
        // Binding must follow setContentView, because the lookups search the inflated layout; the
        // listeners set below depend on these fields being non-null.
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so an intent without extras fails here. A missing
        // response fails at the first getShop() call below, while a missing flag simply reads as
        // false.
        shopEditResponse = (ShopEditResponse) getIntent().getExtras().getSerializable("response");
        isOutCity = getIntent().getExtras().getBoolean("is_out_city");

        imageViewBack.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);

        // The saved account owner takes priority. The user name from preferences fills the field
        // only when the owner is null, and if both are null the field keeps its layout default.
        if (shopEditResponse.getShop().getAccount_owner() != null){
            etAccountName.setText(shopEditResponse.getShop().getAccount_owner());
        }else if (getPreferencesHelper().getUserName() != null){
            etAccountName.setText(getPreferencesHelper().getUserName());
        }

        if (shopEditResponse.getShop().getShaba_number() != null){
            etShabaNumber.setText(shopEditResponse.getShop().getShaba_number());
        }

        if (shopEditResponse.getShop().getBank_name() != null){
            etBankName.setText(shopEditResponse.getShop().getBank_name());
        }

        // Only a card string of exactly 16 characters is split into four groups of four. For
        // example, 1234567890123456 gives 1234, 5678, 9012 and 3456; any other length leaves all
        // four groups untouched.
        if (shopEditResponse.getShop().getCart_number() != null && shopEditResponse.getShop().getCart_number().length() == 16){
            String cardNumber = shopEditResponse.getShop().getCart_number();

            String cardNumber1 = cardNumber.substring(0, 4);
            String cardNumber2 = cardNumber.substring(4, 8);
            String cardNumber3 = cardNumber.substring(8, 12);
            String cardNumber4 = cardNumber.substring(12, 16);

            etCardNumber1.setText("" + cardNumber1);
            etCardNumber2.setText("" + cardNumber2);
            etCardNumber3.setText("" + cardNumber3);
            etCardNumber4.setText("" + cardNumber4);
        }

        coordinatorNext.setOnClickListener(this);

        // Each of the first three groups moves focus to the next once it holds four characters.
        // The fourth group has no watcher, so focus stays there. Pre-filling runs before these
        // watchers are added, so it never moves focus.
        etCardNumber1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCardNumber1.getText().length() == 4){
                    etCardNumber2.requestFocus();
                }
            }
        });

        etCardNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCardNumber2.getText().length() == 4){
                    etCardNumber3.requestFocus();
                }
            }
        });

        etCardNumber3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCardNumber3.getText().length() == 4){
                    etCardNumber4.requestFocus();
                }
            }
        });

    }

    /**
     * Removes the overlay that onClick shows before it opens the time screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clearLoadingViews();
    }
}
