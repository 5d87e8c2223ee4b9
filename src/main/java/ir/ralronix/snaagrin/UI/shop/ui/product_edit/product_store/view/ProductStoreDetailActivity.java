/*
 * Collects the extra details for a new shop product (extra description, stock count, single-sale
 * and amazing-sale flags with a start and end date and time, and tags) and sends the store
 * request. Text typed into the tag input is searched through the presenter, and the results fill a
 * suggestion list. Picking a suggestion stores its id in tagIds, while typed text ended by the
 * Arabic comma or by the editor action is stored as a name in userTags; either way a chip is
 * shown. Dates come back through DateHelper's onDateSelected, keyed by request code, and times
 * through CustomTimePickerDialog, each saved in a field that stays null until picked. Tapping next
 * validates the form, writes the values into the static
 * ProductStoreInfoActivity.productStoreRequest and asks the presenter to store it; the success or
 * error callback then clears the loading view and shows a dialog.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.chip.ChipGroup;
import com.robertlevonyan.views.chip.Chip;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterTagStore;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductStoreRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.presenter.ProductStorePresenter;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductUpdateRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view.ProductUpdateInfoActivity;
import ir.ralronix.snaagrin.helper.CustomTimePickerDialog;
import ir.ralronix.snaagrin.helper.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for date picks, suggestion taps, presenter responses and view clicks,
 * so most taps are routed through the single onClick switch by view id.
 */
public class ProductStoreDetailActivity extends BaseActivity implements DateHelper.DateHelperPresenter, AdapterTagStore.onTagSelectListener, ProductStorePresenter.View, View.OnClickListener {
    @BindView(R.id.checkboxSingleSale)
    CheckBox checkboxSingleSale;
    @BindView(R.id.checkboxAmazingSale)
    CheckBox checkboxAmazingSale;
    @BindView(R.id.tvTagNoItem)
    TextView tvTagNoItem;
    @BindView(R.id.tvErrorNameMorDescriptionProduct)
    TextView tvErrorNameMorDescriptionProduct;
    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;
    @BindView(R.id.imageViewStockDecrease)
    ImageView imageViewStockDecrease;
    @BindView(R.id.imageViewStockIncrease)
    ImageView imageViewStockIncrease;
    @BindView(R.id.etStockNumber)
    EditText etStockNumber;
    @BindView(R.id.imageViewTagsClose)
    ImageView imageViewTagsClose;
    @BindView(R.id.recyclerViewTags)
    RecyclerView recyclerViewTags;
    @BindView(R.id.etTag)
    EditText etTag;
    @BindView(R.id.chipGroupTags)
    ChipGroup chipGroupTags;
    @BindView(R.id.etMoreDescriptionProduct)
    EditText etMoreDescriptionProduct;
    @BindView(R.id.tvAmazingStartDate)
    TextView tvAmazingStartDate;
    @BindView(R.id.tvAmazingEndDate)
    TextView tvAmazingEndDate;
    @BindView(R.id.tvAmazingStartDateLabel)
    TextView tvAmazingStartDateLabel;
    @BindView(R.id.tvAmazingEndDateLabel)
    TextView tvAmazingEndDateLabel;
    @BindView(R.id.linearAmazingSale)
    LinearLayout linearAmazingSale;
    @BindView(R.id.tvAmazingStartTime)
    TextView tvAmazingStartTime;
    @BindView(R.id.tvAmazingEndTime)
    TextView tvAmazingEndTime;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Suggestion list for the tag search; it is emptied when the input becomes empty, when the
     * close icon is tapped, or before new results are added.
     */
    private AdapterTagStore adapterTag;
    private ProductStorePresenter productStorePresenter;
    private String TAG = ProductStoreDetailActivity.class.getName();
    /**
     * Names of tags the user typed. They are sent as tags on submit, or as null when the list is
     * empty. Names of picked suggestions are not added here.
     */
    private List<String> userTags;
    /**
     * Ids of tags picked from the suggestions. They are sent as tag_ids, or as null when empty.
     * The chip tap handler also removes a chip's view id from this list.
     */
    private List<Integer> tagIds;


    private DateHelper dateHelper;

    /**
     * Request codes passed to the date dialog and handed back in onDateSelected, so a start pick
     * can be told from an end pick.
     */
    private int REQUEST_DATE_AMAZING_START = 2001;
    private int REQUEST_DATE_AMAZING_END = 2002;

    /**
     * Gregorian dates and HH:mm times of the amazing sale as picked. Each stays null until picked,
     * and a null one makes submit fail while the amazing sale is checked.
     */
    private String amazingDateStartChanged = null;
    private String amazingDateEndChanged = null;
    private String amazingTimeStartChanged = null;
    private String amazingTimeEndChanged = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_store_detail);
        ButterKnife.bind(this);

        // Both lists must exist before any listener below can fire, because the watcher and the
        // suggestion callback write into them.
        tagIds = new ArrayList<>();
        userTags = new ArrayList<>();

        imageViewBack.setOnClickListener(this);
        // Passing this as the presenter's view means store and search results return through the
        // onResponse and onErrorResponse callbacks below.
        productStorePresenter = new ProductStorePresenter(this);
        dateHelper = new DateHelper();
        dateHelper.setDateHelperPresenter(this);


        recyclerViewTags.setLayoutManager(new LinearLayoutManager(this));
        adapterTag = new AdapterTagStore(this, new ArrayList<>());
        adapterTag.setOnTagSelectListener(this);
        recyclerViewTags.setAdapter(adapterTag);

        imageViewTagsClose.setOnClickListener(this);
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String tagText = etTag.getText().toString();
                //send request to search tag
                if (tagText.length() > 1) {
                    productStorePresenter.requestSearchTag(tagText.trim());
                }
                //remove items in recycler
                if (tagText.length() == 0) {
                    adapterTag.clearAll();
                    tvTagNoItem.setVisibility(View.VISIBLE);
                }
                //check , tag adding.
                if (tagText.length() > 0 && tagText.charAt(tagText.length() - 1) == '،') {
                    String tagName = etTag.getText().toString();
                    String newTagName = tagName.substring(0, tagName.length() - 1);

                    if (newTagName.length() > 1 && !isTagTextRepeated(newTagName)) {
                        // Typed tags get a null id, so addTag gives their chip no id and only
                        // userTags records them.
                        ProductSearchTagsResponse productSearchTagsResponse = new ProductSearchTagsResponse();
                        ProductSearchTagsResponse.Tags tag = productSearchTagsResponse.new Tags();
                        tag.setId(null);
                        tag.setName(newTagName);

                        userTags.add(newTagName);
                        addTag(tag);
                    } else {
                        Toast.makeText(ProductStoreDetailActivity.this, "تگ تکراری است.", Toast.LENGTH_SHORT).show();
                        etTag.setText("");
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        // The keyboard action commits the whole untrimmed input with the same length and duplicate
        // rule. Returning true consumes the action.
        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                String tagName = etTag.getText().toString();
                if (tagName.length() > 1 && !isTagTextRepeated(tagName)) {
                    ProductSearchTagsResponse productSearchTagsResponse = new ProductSearchTagsResponse();
                    ProductSearchTagsResponse.Tags tag = productSearchTagsResponse.new Tags();
                    tag.setId(null);
                    tag.setName(tagName);

                    userTags.add(tagName);
                    addTag(tag);
                } else {
                    Toast.makeText(ProductStoreDetailActivity.this, "تگ تکراری است.", Toast.LENGTH_SHORT).show();
                    etTag.setText("");
                }
                return true;
            }
        });


        tvAmazingStartDate.setOnClickListener(this);
        tvAmazingEndDate.setOnClickListener(this);
        tvAmazingStartTime.setOnClickListener(this);
        tvAmazingEndTime.setOnClickListener(this);
        imageViewStockDecrease.setOnClickListener(this);
        imageViewStockIncrease.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);
        // Only shows or hides the amazing-sale block. Dates and times already picked stay in their
        // fields while the block is hidden.
        checkboxAmazingSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isChecked()) {
                    linearAmazingSale.setVisibility(View.VISIBLE);
                } else {
                    linearAmazingSale.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Called by the suggestion adapter. A tag whose id is already in tagIds is refused with a
     * toast. Otherwise the id is stored and a chip carrying that id is added; the name is not put
     * into userTags.
     */
    @Override
    public void onTagSelected(ProductSearchTagsResponse.Tags tag) {
        if (!isTagIdRepeated(tag.getId())) {
            tagIds.add(tag.getId());
            addTag(tag);
        } else {
            Toast.makeText(this, "این تگ قبلا انتخاب شده است.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A date is accepted only when DateHelper.diffDateDays returns zero or below for it; otherwise
     * a toast is shown. The start shows the Persian date and keeps the Gregorian one. The end
     * needs a start first and is kept only when diffDateDays from start to end is zero or more, so
     * an end on the start day passes here and its time is checked on submit.
     */
    @Override
    public void onDateSelected(String persianDateTime, String gregorianDateTime, String persianDate, String gregorianDate, String time, int reqCode) {

        if (DateHelper.diffDateDays(gregorianDate) <= 0) {
            if (reqCode == REQUEST_DATE_AMAZING_START) {
                tvAmazingStartDate.setText(persianDate);
                amazingDateStartChanged = gregorianDate;
            } else if (reqCode == REQUEST_DATE_AMAZING_END) {
                if (amazingDateStartChanged != null) {
                    if (DateHelper.diffDateDays(amazingDateStartChanged, gregorianDate, false) >= 0) {
                        amazingDateEndChanged = gregorianDate;
                        tvAmazingEndDate.setText(persianDate);
                    } else {
                        Toast.makeText(this, "تاریخ پایان شگفت انگیز بایستی پس از تاریخ شروع باشد.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "ابتدا تاریخ شروع را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "تاریخ بایستی از امروز به بعد باشد.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, closing the dialog sets ProductStoreInfoActivity.isStored and then finishes this
     * screen.
     */
    @Override
    public void onResponseProductStore() {
        clearLoadingViews();
        DialogMessage messageDialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
        messageDialog.setTitle("افزودن محصول")
                .setDescription("محصول با موفقیت افزوده شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                        ProductStoreInfoActivity.isStored = true;
                        finish();
                    }
                })
                .show();
    }

    /**
     * Logs the raw response body when the server answered, then logs the error itself. The dialog
     * only dismisses, so the form stays filled and can be sent again.
     */
    @Override
    public void onErrorResponseProductStore(VolleyError error) {
        if (error.networkResponse != null) {
            Log.e(TAG, "onErrorResponseProductStore: " + new String(error.networkResponse.data));
        }
        Log.e(TAG, "onErrorResponseProductStore: " + error);
        clearLoadingViews();
        DialogMessage messageDialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        messageDialog.setTitle("افزودن محصول")
                .setDescription("امکان افزودن محصول وجود ندارد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Replaces the suggestions rather than appending to them. An empty result shows the no-item
     * text.
     */
    @Override
    public void onResponseSearchTag(ProductSearchTagsResponse productSearchTagsResponse) {
        adapterTag.clearAll();
        adapterTag.addItems(productSearchTagsResponse.getTags());
        tvTagNoItem.setVisibility(productSearchTagsResponse.getTags().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The suggestion list and the no-item text are left as they were.
     */
    @Override
    public void onErrorResponseSearchTag(VolleyError error) {
        Toast.makeText(this, "تگی یافت نشد.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the input first, which runs the watcher again and empties the suggestions. A tag with
     * an id gives its chip that view id, so a later tap can remove that id from tagIds; typed tags
     * keep the chip's default id.
     */
    private void addTag(ProductSearchTagsResponse.Tags tag) {
        etTag.setText("");
        Chip chip = new Chip(this);
        chip.setText(tag.getName());
        if (tag.getId() != null)
            chip.setId(tag.getId());

        chip.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        chip.setChipTextColor(getResources().getColor(R.color.colorWhite));
        chip.setClosable(false);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chip.setCornerRadius(50);
        chip.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // A tap removes the chip and then tries both lists; only the list that holds the chip's id
        // or its text changes.
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chipGroupTags.removeView(chip);
                removeTagId(chip.getId());
                removeTagText(chip.getText().toString());
            }
        });
        chipGroupTags.addView(chip);
    }

    /**
     * The Integer parameter makes List.remove match by value. An int parameter would instead
     * remove the element at that index.
     */
    private void removeTagId(Integer id) {
        if (id != null)
            tagIds.remove(id);
    }

    private void removeTagText(String text) {
        if (text != null)
            userTags.remove(text);
    }

    /**
     * Exact, case-sensitive match against typed tags only; names of picked suggestions are not
     * compared.
     */
    private boolean isTagTextRepeated(String tagText) {
        for (String userTag : userTags) {
            if (userTag.equals(tagText)) return true;
        }
        return false;
    }

    /**
     * Each stored Integer is unboxed and compared with id.
     */
    private boolean isTagIdRepeated(int id) {
        for (Integer idInList : tagIds) {
            if (idInList == id) return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.imageViewStockDecrease:
                // Empty or non-numeric text counts as 0, as it does on submit.
                etStockNumber.setText(String.valueOf(decrease(parseStock())));
                break;
            case R.id.imageViewStockIncrease:
                // Uses the same parse as decrease, with no upper bound: "7" becomes 8.
                etStockNumber.setText(String.valueOf(increase(parseStock())));
                break;
            case R.id.imageViewTagsClose:
                // Only empties the suggestions; the typed text and the chips stay.
                adapterTag.clearAll();
                break;
            case R.id.tvAmazingStartDate:
                // The picked date comes back through onDateSelected with this code.
                dateHelper.getDateDialog(this, REQUEST_DATE_AMAZING_START);
                break;
            case R.id.tvAmazingEndDate:
                dateHelper.getDateDialog(this, REQUEST_DATE_AMAZING_END);
                break;
            case R.id.tvAmazingStartTime: {
                //use the current value as the picker's initial time, or 09:00
                String startTime;
                if (tvAmazingStartTime.getText().toString().contains(":")) {
                    startTime = tvAmazingStartTime.getText().toString();
                } else {
                    startTime = "09:00";
                }
                // The fixed positions expect HH:mm, so "09:00" gives hour 9 and minute 0. Any
                // label text that contains a colon is parsed this way.
                int hour = Integer.parseInt(startTime.substring(0, 2));
                int minute = Integer.parseInt(startTime.substring(3, 5));
                CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(this, hour, minute);
                timePickerDialog.setTitle("ساعت شروع فروش شگفت انگیز");
                timePickerDialog.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved in the same HH:mm form the parse above reads, and used as the
                        // start time on submit.
                        String time = timePickerDialog.getHourString() + ":" + timePickerDialog.getMinuteString();
                        tvAmazingStartTime.setText(time);
                        amazingTimeStartChanged = time;
                        timePickerDialog.dismiss();
                    }
                });
                timePickerDialog.show();
                break;
            }
            case R.id.tvAmazingEndTime: {
                //use the current value as the picker's initial time, or 21:00
                String endTime;
                if (tvAmazingEndTime.getText().toString().contains(":")) {
                    endTime = tvAmazingEndTime.getText().toString();
                } else {
                    endTime = "21:00";
                }
                // Same parse as the start time: "21:00" gives hour 21 and minute 0.
                int hour = Integer.parseInt(endTime.substring(0, 2));
                int minute = Integer.parseInt(endTime.substring(3, 5));
                CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(this, hour, minute);
                timePickerDialog.setTitle("ساعت پایان فروش شگفت انگیز");
                timePickerDialog.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String time = timePickerDialog.getHourString() + ":" + timePickerDialog.getMinuteString();
                        tvAmazingEndTime.setText(time);
                        // Kept as the end time that submit joins with the end date.
                        amazingTimeEndChanged = time;
                        timePickerDialog.dismiss();
                    }
                });
                timePickerDialog.show();
                break;
            }
            case R.id.coordinatorNext:
                // Only the extra description is validated before the amazing-sale checks run.
                if (checkValidates()) {
                    hideKeyboard(this);

                    //check amazing time
                    boolean isAmazingSaleErrorPresent = false;
                    if (checkboxAmazingSale.isChecked()) {

                        String amazingDateTimeStart = null;
                        String amazingDateTimeEnd = null;

                        // Each side is built only when both its date and its time were picked.
                        // Otherwise the error flag is set and null is written below, so the toast
                        // for this case comes from the check after this block.
                        if (amazingDateStartChanged != null && amazingTimeStartChanged != null) {
                            amazingDateTimeStart = amazingDateStartChanged + " " + amazingTimeStartChanged;
                        } else {
                            isAmazingSaleErrorPresent = true;
                        }

                        if (amazingDateEndChanged != null && amazingTimeEndChanged != null) {
                            amazingDateTimeEnd = amazingDateEndChanged + " " + amazingTimeEndChanged;
                        } else {
                            isAmazingSaleErrorPresent = true;
                        }

                        //time for add
                        ProductStoreRequest storeRequest = ProductStoreInfoActivity.productStoreRequest;
                        if (amazingDateTimeStart != null) {
                            // Appending ":00" adds seconds, so a side picked as "<date> 09:30" is
                            // stored as "<date> 09:30:00".
                            storeRequest.setAmazing_sale_start(amazingDateTimeStart + ":00");
                        } else {
                            storeRequest.setAmazing_sale_start(null);
                        }
                        if (amazingDateTimeEnd != null) {
                            storeRequest.setAmazing_sale_end(amazingDateTimeEnd + ":00");
                        } else {
                            storeRequest.setAmazing_sale_end(null);
                        }


                        Log.d(TAG, "onClick: " + amazingDateTimeStart);
                        Log.d(TAG, "onClick: " + amazingDateTimeEnd);
                        //check end time is not before start time

                        if (amazingDateTimeStart != null && amazingDateTimeEnd != null) {
                            // The start is moved one minute later before comparing, so equal times
                            // fail. If start and end are both 10:00, the start becomes 10:01,
                            // which is after 10:00, and the toast shows; an end of 10:01 passes.
                            Calendar calStart = Calendar.getInstance();
                            Calendar calEnd = Calendar.getInstance();

                            DateHelper.DateObject startDate = dateHelper.getParsedDate(storeRequest.getAmazing_sale_start());
                            DateHelper.DateObject endDate = dateHelper.getParsedDate(storeRequest.getAmazing_sale_end());

                            calStart.set(startDate.year, startDate.month, startDate.day, startDate.hour, startDate.minute + 1);
                            calEnd.set(endDate.year, endDate.month, endDate.day, endDate.hour, endDate.minute);

                            if (calStart.after(calEnd)) {
                                Toast.makeText(this, "زمان پایان نباید پیش از زمان شروع باشد.", Toast.LENGTH_SHORT).show();
                                isAmazingSaleErrorPresent = true;
                            }

                        }
                    }

                    // Reads back the values just written, so this fires when the sale is checked
                    // and either side was not picked. When the sale is unchecked, the request's
                    // start and end are not touched here.
                    if (checkboxAmazingSale.isChecked() && (ProductStoreInfoActivity.productStoreRequest.getAmazing_sale_start() == null || ProductStoreInfoActivity.productStoreRequest.getAmazing_sale_end() == null)) {
                        Toast.makeText(this, "لطفا زمان شگفت انگیز را تعیین کنید.", Toast.LENGTH_SHORT).show();
                        isAmazingSaleErrorPresent = true;
                    }


                    // The request is filled and sent only when every amazing-sale check passed;
                    // otherwise nothing is written past this point.
                    if (!isAmazingSaleErrorPresent) {
                        ProductStoreInfoActivity.productStoreRequest.setExtra_description(etMoreDescriptionProduct.getText().toString().trim());
                        try {
                            // Unlike the stock buttons, this parses the untrimmed text; any
                            // failure stores 0.
                            ProductStoreInfoActivity.productStoreRequest.setStock_quantity(Integer.valueOf(etStockNumber.getText().toString()));
                        } catch (Exception e) {
                            ProductStoreInfoActivity.productStoreRequest.setStock_quantity(0);
                            e.printStackTrace();
                        }

                        // Checkbox states are sent as 1 for checked and 0 for unchecked.
                        ProductStoreInfoActivity.productStoreRequest.setSingle_sale(checkboxSingleSale.isChecked() ? 1 : 0);
                        ProductStoreInfoActivity.productStoreRequest.setAmazing_sale(checkboxAmazingSale.isChecked() ? 1 : 0);
                        // Empty tag lists are sent as null rather than as empty lists.
                        if (userTags.size() == 0) {
                            Log.e(TAG, "setTags:1 " + userTags);
                            ProductStoreInfoActivity.productStoreRequest.setTags(null);
                        } else {
                            Log.e(TAG, "setTags:2 " + userTags);
                            ProductStoreInfoActivity.productStoreRequest.setTags(userTags);
                        }
                        if (tagIds.size() == 0) {
                            Log.e(TAG, "setTag_ids:1 " + tagIds.size());
                            ProductStoreInfoActivity.productStoreRequest.setTag_ids(null);
                        } else {
                            Log.e(TAG, "setTag_ids:2 " + tagIds.size());
                            ProductStoreInfoActivity.productStoreRequest.setTag_ids(tagIds);
                        }

                        //CALL
                        showLoadingViewWithoutMargin();
                        // The loading view shown just before this call is cleared by whichever
                        // response callback runs.
                        productStorePresenter.requestStoreProduct(ProductStoreInfoActivity.productStoreRequest);

                    }
                }

                break;
        }
    }

    public int increase(int number) {
        return number + 1;
    }

    /**
     * Floors at zero: 3 becomes 2, 0 stays 0, and a negative input also gives 0.
     */
    public int decrease(int number) {
        if (number < 1)
            return 0;
        return number - 1;
    }

    /**
     * Trims before parsing. Empty text, non-numeric text or a number outside the int range gives
     * 0.
     */
    private int parseStock() {
        try {
            return Integer.parseInt(etStockNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the combined date and time dialog tagged with the start request code.
     */
    private void selectAmazingTime() {
        dateHelper.getDateTimeDialog(this, REQUEST_DATE_AMAZING_START);
    }

    /**
     * Only the extra description is required. The check measures the raw text, while the value
     * stored on submit is trimmed.
     */
    private boolean checkValidates() {
        if (etMoreDescriptionProduct.getText().toString().length() == 0) {
            Toast.makeText(this, "لطفا مشخصات فنی کالا را وارد نمایید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
