/*
 * Second step of editing a shop product: it pre-fills extra description, stock, single-sale, the
 * amazing-sale window and tags from the product that ProductUpdateInfoActivity loaded into its
 * static productEditResponse. It then validates the edits and writes them into that activity's
 * static productUpdateRequest before asking ProductUpdatePresenter to send it. Tags live in three
 * lists: ids picked from search, typed text tags, and ids of loaded tags the user removed. Picked
 * dates and times stay null until chosen, and onClick falls back to the loaded product's values.
 * The presenter reports back through the View callbacks at the end.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view;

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
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductUpdateResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.presenter.ProductUpdatePresenter;
import ir.ralronix.snaagrin.helper.CustomTimePickerDialog;
import ir.ralronix.snaagrin.helper.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own listener for tag suggestions from AdapterTagStore, date picks from DateHelper,
 * presenter results and view clicks. It needs ProductUpdateInfoActivity.productEditResponse to be
 * set before it starts, because setData and the tag checks read it directly.
 */
public class ProductUpdateDetailActivity extends BaseActivity implements AdapterTagStore.onTagSelectListener, DateHelper.DateHelperPresenter, ProductUpdatePresenter.View, View.OnClickListener {
    private String TAG = ProductUpdateDetailActivity.class.getName();

    //-----------------------
    @BindView(R.id.etMoreDescriptionProduct)
    EditText etMoreDescriptionProduct;
    @BindView(R.id.tvErrorNameMorDescriptionProduct)
    TextView tvErrorNameMorDescriptionProduct;
    //-----------------------
    @BindView(R.id.etStockNumber)
    EditText etStockNumber;
    @BindView(R.id.imageViewStockDecrease)
    ImageView imageViewStockDecrease;
    @BindView(R.id.imageViewStockIncrease)
    ImageView imageViewStockIncrease;
    //-----------------------
    @BindView(R.id.checkboxSingleSale)
    CheckBox checkboxSingleSale;
    //-----------------------
    @BindView(R.id.checkboxAmazingSale)
    CheckBox checkboxAmazingSale;
    //-------------
    private int REQUEST_DATE_AMAZING_START = 2001;
    /**
     * Request ids passed to DateHelper.getDateDialog and handed back as requestId in
     * onDateSelected, which uses them to tell whether the start or the end date was picked.
     */
    private int REQUEST_DATE_AMAZING_END = 2002;
    //-------------
    @BindView(R.id.imageViewTagsClose)
    ImageView imageViewTagsClose;
    @BindView(R.id.recyclerViewTags)
    RecyclerView recyclerViewTags;
    @BindView(R.id.etTag)
    EditText etTag;
    @BindView(R.id.tvTagNoItem)
    TextView tvTagNoItem;
    @BindView(R.id.chipGroupTags)
    ChipGroup chipGroupTags;
    /**
     * Ids of tags chosen from search suggestions in this session; sent as tag_ids.
     */
    private ArrayList<Integer> tagIds;// for store
    /**
     * Free-text tags the user typed, matched by exact text; sent as tags and also used to reject
     * repeats.
     */
    private ArrayList<String> userTags;
    /**
     * Ids of tags that came with the loaded product whose chip the user removed; sent as
     * deleted_tags.
     */
    private ArrayList<Integer> deletedTagIds;
    private AdapterTagStore adapterTag;
    //-----------------------
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    //-----------------------
    private DateHelper dateHelper;
    //-------------
    @BindView(R.id.linearAmazingSale)
    LinearLayout linearAmazingSale;
    @BindView(R.id.tvAmazingStartDate)
    TextView tvAmazingStartDate;
    @BindView(R.id.tvAmazingStartTime)
    TextView tvAmazingStartTime;
    @BindView(R.id.tvAmazingEndDate)
    TextView tvAmazingEndDate;
    @BindView(R.id.tvAmazingEndTime)
    TextView tvAmazingEndTime;
    @BindView(R.id.tvAmazingStartDateLabel)
    TextView tvAmazingStartDateLabel;
    @BindView(R.id.tvAmazingEndDateLabel)
    TextView tvAmazingEndDateLabel;
    //-----------------------
    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;

    //-----------------------
    private String amazingDateStartChanged = null;
    /**
     * Gregorian dates from the date dialog and "HH:mm" strings from the time dialogs; null means
     * not changed, so onClick rebuilds the value from the loaded product.
     */
    private String amazingDateEndChanged = null;
    private String amazingTimeStartChanged = null;
    private String amazingTimeEndChanged = null;

    //--------------------------------PRODUCT UPDATE
    private ProductUpdatePresenter productUpdatePresenter;

    //---------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_edit_detail);
        // Binding must come before any use of the annotated views below; each of them is null
        // until then.
        ButterKnife.bind(this);
        productUpdatePresenter = new ProductUpdatePresenter(this);
        tagIds = new ArrayList<>();
        deletedTagIds = new ArrayList<>();
        userTags = new ArrayList<>();

        // Must exist before setData runs, since setData converts the loaded amazing-sale dates to
        // Jalali through it.
        dateHelper=new DateHelper();
        dateHelper.setDateHelperPresenter(this);

        imageViewBack.setOnClickListener(this);

        //INITIALIZE TAGS RECYCLERVIEW
        recyclerViewTags.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; onSearchTagResponse fills it with suggestions as the user types.
        adapterTag = new AdapterTagStore(this, new ArrayList<>());
        adapterTag.setOnTagSelectListener(this);
        recyclerViewTags.setAdapter(adapterTag);
        imageViewTagsClose.setOnClickListener(this);
        // Runs before the amazing-sale checkbox listener is attached, so setChecked inside setData
        // does not fire it; that is why setData sets the section's visibility itself.
        setData();

        tvAmazingStartDate.setOnClickListener(this);
        tvAmazingEndDate.setOnClickListener(this);
        tvAmazingStartTime.setOnClickListener(this);
        tvAmazingEndTime.setOnClickListener(this);
        imageViewStockIncrease.setOnClickListener(this);
        imageViewStockDecrease.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);
        checkboxAmazingSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only shows or hides the date and time section; the checkbox state itself is read
                // again in onClick.
                linearAmazingSale.setVisibility(buttonView.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so it sees the text after any setText made by
                // addTag or the duplicate branch, which re-enter this watcher with an empty field.
                String tagText = etTag.getText().toString();
                // Searching starts at two characters; the length test uses the raw text but the
                // query is trimmed.
                if (tagText.length() > 1)
                    productUpdatePresenter.requestSearchTag(tagText.trim());
                // An empty field clears the suggestions, which also happens right after each tag
                // is added, because addTag empties the field.
                if (tagText.length() == 0) {
                    adapterTag.clearAll();
                    tvTagNoItem.setVisibility(View.VISIBLE);
                }
                // Typing the Arabic comma ends a tag: the comma is cut off, so "shoe،" becomes the
                // tag "shoe". The text is not trimmed, so " shoe" and "shoe" count as different
                // tags.
                if (tagText.length() > 0 && tagText.charAt(tagText.length() - 1) == '\u060c') {
                    tagText = etTag.getText().toString();
                    tagText = tagText.substring(0, tagText.length() - 1);
                    // The else branch covers both a repeated text and text of one character or
                    // less after the comma is cut; both show the same message and clear the field.
                    if (tagText.length() > 1 && !isTagTextRepeated(tagText)) {
                        // A typed tag has no server id, so addTag leaves the chip's id unset and
                        // the tag is tracked only in userTags.
                        ProductSearchTagsResponse.Tags tagItem = new ProductSearchTagsResponse().new Tags();
                        tagItem.setId(null);
                        tagItem.setName(tagText);
                        userTags.add(tagText);
                        addTag(tagItem);
                    } else {
                        Toast.makeText(ProductUpdateDetailActivity.this, "تگ تکراری است.", Toast.LENGTH_SHORT).show();
                        etTag.setText("");
                    }
                }
            }
        });
        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action commits the whole field as a tag without trimming or comma
                // stripping; returning true marks the action handled.
                String tagText = etTag.getText().toString();
                if (tagText.length() > 1 && !isTagTextRepeated(tagText)) {
                    ProductSearchTagsResponse.Tags tagItem = new ProductSearchTagsResponse().new Tags();
                    tagItem.setId(null);
                    tagItem.setName(tagText);
                    userTags.add(tagText);
                    addTag(tagItem);
                } else {
                    Toast.makeText(ProductUpdateDetailActivity.this, "تگ تکراری است.", Toast.LENGTH_SHORT).show();
                    etTag.setText("");
                }
                return true;
            }
        });
    }


    /**
     * Fills the form from the loaded product; any null field keeps the layout's default. For
     * single and amazing sale, 1 checks the box and any other value clears it.
     */
    private void setData() {
        if (ProductUpdateInfoActivity.productEditResponse.getProduct() != null) {
            if( ProductUpdateInfoActivity.productEditResponse.getProduct().getExtra_description()!=null)
                etMoreDescriptionProduct.setText(ProductUpdateInfoActivity.productEditResponse.getProduct().getExtra_description());
            if( ProductUpdateInfoActivity.productEditResponse.getProduct().getStock_quantity()!=null)
            etStockNumber.setText(String.valueOf(ProductUpdateInfoActivity.productEditResponse.getProduct().getStock_quantity()));
            if( ProductUpdateInfoActivity.productEditResponse.getProduct().getSingle_sale()!=null) {
                if ( ProductUpdateInfoActivity.productEditResponse.getProduct().getSingle_sale() == 1)
                    checkboxSingleSale.setChecked(true);
                else
                    checkboxSingleSale.setChecked(false);
            }
            if( ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale()!=null) {
                if ( ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale() == 1) {
                    checkboxAmazingSale.setChecked(true);
                    linearAmazingSale.setVisibility(View.VISIBLE);
                    //current
                    tvAmazingStartDate.setText(dateHelper.getDateJalaliByAD(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start(), true).substring(0, 10));
                    tvAmazingStartTime.setText(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start().substring(11));
                    // The loaded window is copied into the request, so it still holds values when
                    // the user changes nothing or later turns amazing sale off.
                    ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale_start(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start());
                    ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale_end(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end());
                    tvAmazingEndDate.setText(dateHelper.getDateJalaliByAD(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end(), true).substring(0, 10));
                    tvAmazingEndTime.setText(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end().substring(11));
                } else {
                    linearAmazingSale.setVisibility(View.GONE);
                    checkboxAmazingSale.setChecked(false);
                }
            }
            // Loaded tags only become chips with their server id; they are not added to tagIds or
            // userTags, so an unchanged tag is neither sent again nor deleted.
            for (ProductEditResponse.Product.Tags tag : ProductUpdateInfoActivity.productEditResponse.getProduct().getTags()) {
                ProductSearchTagsResponse.Tags tagItem = new ProductSearchTagsResponse().new Tags();
                tagItem.setId(tag.getId());
                tagItem.setName(tag.getName());
                addTag(tagItem);
            }
        }
    }

    /**
     * Clears the input first, which re-runs the TextWatcher with an empty field and empties the
     * suggestion list. The chip's id is the tag id only for server tags.
     */
    private void addTag(ProductSearchTagsResponse.Tags tag) {
        etTag.setText("");
        final Chip chip = new Chip(this);
        chip.setText(tag.getName());
        if (tag.getId() != null)
            chip.setId(tag.getId());
        chip.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        chip.setChipTextColor(getResources().getColor(R.color.colorWhite));
        chip.setClosable(false);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chip.setCornerRadius(50);
        chip.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a chip removes it. The id removal is what records a loaded tag in
                // deletedTagIds, and the text removal drops a typed tag from userTags by matching
                // the chip's text.
                chipGroupTags.removeView(chip);
                removeTagId(chip.getId());
                removeTagText(chip.getText().toString());
            }
        });
        chipGroupTags.addView(chip);
    }

    /**
     * Linear scan of the loaded product's tags; true means the id came with the product rather
     * than from this session.
     */
    private boolean isInProductTags(int tagId) {
        for (ProductEditResponse.Product.Tags tag : ProductUpdateInfoActivity.productEditResponse.getProduct().getTags()) {
            if (tag.getId() == tagId)
                return true;
        }
        return false;
    }

    private boolean isTagIdRepeated(int tagId) {
        for (Integer id : tagIds) {
            // id is unboxed here, so the comparison is by number, not by Integer identity.
            if (id == tagId)
                return true;
        }
        return false;
    }

    private boolean isTagTextRepeated(String tag) {
        for (String text : userTags) {
            if (text.equals(tag))
                return true;
        }
        return false;
    }

    /**
     * Because tagId is an Integer, remove(Object) is used and the value is removed, not the
     * element at that index. Only ids that came with the product are recorded as deleted; a
     * search-picked id is simply dropped.
     */
    private void removeTagId(Integer tagId) {
        if (tagId != null) {
            tagIds.remove(tagId);
            if (isInProductTags(tagId)) {
                Log.d(TAG, ">>removeTagId: " + tagId);
                deletedTagIds.add(tagId);
            }

        }
    }

    private void removeTagText(String tagText) {
        if (tagText != null) {
            // Removes the first equal entry; the repeat checks keep userTags free of duplicates.
            userTags.remove(tagText);
        }
    }


    @Override
    public void onTagSelected(ProductSearchTagsResponse.Tags tag) {
        // Duplicates are checked against tags picked from search and against loaded chips that
        // are still shown.
        if (!isTagIdRepeated(tag.getId()) && (!isInProductTags(tag.getId()) || deletedTagIds.contains(tag.getId()))) {
            // Example: a loaded tag with id 7 whose chip is still shown is rejected. After its
            // chip is clicked away, deletedTagIds contains 7, so picking it again passes and adds
            // 7 to tagIds.
            tagIds.add(tag.getId());
            addTag(tag);
        } else {
            Toast.makeText(this, "این تگ قبلا انتخاب شده است.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setTag(String title, Integer id) {
        // Only fills the field; that runs the TextWatcher, so a title of two or more characters
        // starts a search.
        etTag.setText(title);
    }

    public int decrease(int number) {
        // Clamps at zero: 5 gives 4, while 0 or any negative value gives 0.
        if (number < 1)
            return 0;
        return number - 1;
    }

    public int increase(int number) {
        return number + 1;
    }

    /**
     * Reads the stock field, or returns null when it is empty or not a valid number.
     */
    private Integer parseStock() {
        try {
            return Integer.valueOf(etStockNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coordinatorNext:
                // Every check below runs before canSend is read, so several messages can appear
                // for one tap.
                BaseActivity.hideKeyboard(this);
                boolean canSend=true;
                //Validate amazing date
                if (checkboxAmazingSale.isChecked()) {
                    //current start
                    String currentStart=null;
                    if(amazingDateStartChanged!=null){
                        if(amazingTimeStartChanged!=null){
                            currentStart=amazingDateStartChanged+" "+amazingTimeStartChanged;
                        }else{
                            if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start()!=null){
                                currentStart=amazingDateStartChanged+" "+ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start().substring(11);
                            }else {
                                canSend=false;
                            }
                        }
                    }else{
                        if(amazingTimeStartChanged!=null){
                            if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start()!=null){
                                // Only the time changed: substring(0,11) keeps the loaded date and
                                // its trailing space, then the new "HH:mm" is appended.
                                currentStart=ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start().substring(0,11)+amazingTimeStartChanged;
                            }else {
                                canSend=false;
                            }
                        }else {
                            if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start()!=null){
                                currentStart=ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start();
                            }else {
                                canSend=false;
                            }
                        }
                    }
                    //current end
                    String currentEnd=null;
                    // Same four cases as for the start, applied to the end date and time.
                    if(amazingDateEndChanged!=null){
                        if(amazingTimeEndChanged!=null){
                            currentEnd=amazingDateEndChanged+" "+amazingTimeEndChanged;
                        }else{
                            if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end()!=null){
                                currentEnd=amazingDateEndChanged+" "+ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end().substring(11);
                            }else {
                                canSend=false;
                            }
                        }
                    }else{
                        if(amazingTimeEndChanged!=null){
                            if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end()!=null){
                                currentEnd=ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end().substring(0,11)+amazingTimeEndChanged;
                            }else {
                                canSend=false;
                            }
                        }else {
                            if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end()!=null){
                                currentEnd=ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end();
                            }else {
                                canSend=false;
                            }
                        }
                    }
                    // ":00" adds seconds, so a start built from a picked date and "10:30" is
                    // stored as that date followed by " 10:30:00". A null here is caught by the
                    // missing-window check below.
                    if(currentStart!=null)
                        ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale_start(currentStart+":00");
                    else
                        ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale_start(null);
                    if(currentEnd!=null)
                    ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale_end(currentEnd+":00");
                    else
                        ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale_end(null);
                    Log.d(TAG, "onClick: "+currentStart);
                    Log.d(TAG, "onClick: "+currentEnd);
                    if(currentStart!=null && currentEnd!=null) {
                        //validate amazing time
                        Calendar calendarStartAmazing = Calendar.getInstance();
                        Calendar calendarEndAmazing = Calendar.getInstance();

                        DateHelper.DateObject dateObjectStart= dateHelper.getParsedDate(ProductUpdateInfoActivity.productUpdateRequest.getAmazing_sale_start());
                        DateHelper.DateObject dateObjectEnd= dateHelper.getParsedDate(ProductUpdateInfoActivity.productUpdateRequest.getAmazing_sale_end());
                        // One minute is added to the start so that equal start and end count as
                        // start after end. A start of 10:30 and an end of 10:30 is refused, while
                        // an end of 10:31 passes.
                        calendarStartAmazing.set(dateObjectStart.year,dateObjectStart.month,dateObjectStart.day,dateObjectStart.hour,dateObjectStart.minute+1);
                        calendarEndAmazing.set(dateObjectEnd.year,dateObjectEnd.month,dateObjectEnd.day,dateObjectEnd.hour,dateObjectEnd.minute);
                        if (calendarStartAmazing.after(calendarEndAmazing)) {
                            Toast.makeText(this, "زمان پایان نباید پیش از زمان شروع باشد.", Toast.LENGTH_SHORT).show();
                            canSend=false;
                        }
                    }
                }
                // Catches any case where the start or end stayed null above and asks the user to
                // set the window.
                if (checkboxAmazingSale.isChecked()) {
                    if (ProductUpdateInfoActivity.productUpdateRequest.getAmazing_sale_start() == null
                            || ProductUpdateInfoActivity.productUpdateRequest.getAmazing_sale_end() == null){
                        Toast.makeText(this, "لطفا زمان شگفت انگیز را تعیین کنید.", Toast.LENGTH_SHORT).show();
                        canSend=false;
                    }
                }
                // parseStock returns null for an empty or non-numeric field, which blocks sending;
                // a signed value such as "-3" parses and is sent as is.
                Integer stock = parseStock();
                if (stock == null) {
                    Toast.makeText(this, "لطفا تعداد موجودی را وارد کنید.", Toast.LENGTH_SHORT).show();
                    canSend=false;
                }
                //other
                if(canSend) {
                    ProductUpdateInfoActivity.productUpdateRequest.setExtra_description(etMoreDescriptionProduct.getText().toString().trim());//description
                    ProductUpdateInfoActivity.productUpdateRequest.setStock_quantity(stock);
                    ProductUpdateInfoActivity.productUpdateRequest.setSingle_sale(checkboxSingleSale.isChecked() ? 1 : 0);
                    ProductUpdateInfoActivity.productUpdateRequest.setAmazing_sale(checkboxAmazingSale.isChecked() ? 1 : 0);
                    //set deleted tags
                    if (deletedTagIds.size() == 0)
                        ProductUpdateInfoActivity.productUpdateRequest.setDeleted_tags(null);
                    else
                        ProductUpdateInfoActivity.productUpdateRequest.setDeleted_tags(deletedTagIds);
                    //set new tags
                    if (userTags.size() == 0)
                        ProductUpdateInfoActivity.productUpdateRequest.setTags(null);
                    else
                        ProductUpdateInfoActivity.productUpdateRequest.setTags(userTags);
                    //set for store
                    if (tagIds.size() == 0)
                        ProductUpdateInfoActivity.productUpdateRequest.setTag_ids(null);
                    else
                        ProductUpdateInfoActivity.productUpdateRequest.setTag_ids(tagIds);
                    // The loading view stays until onResponseUpdate or onErrorResponseUpdate
                    // clears it.
                    showLoadingViewWithoutMargin();
                    productUpdatePresenter.requestUpdateProduct(ProductUpdateInfoActivity.productUpdateRequest);
                }

                break;
            //----------------
            case R.id.imageViewBack:
                finish();
                break;
            //----------------
            case R.id.imageViewStockDecrease:
                // A stock field that does not parse leaves both buttons doing nothing.
                Integer stockDown = parseStock();
                if (stockDown != null)
                    etStockNumber.setText(String.valueOf(decrease(stockDown)));
                break;
            case R.id.imageViewStockIncrease:
                Integer stockUp = parseStock();
                if (stockUp != null)
                    etStockNumber.setText(String.valueOf(increase(stockUp)));
                break;
            //----------------
            case R.id.imageViewTagsClose:
                // Clears only the suggestion list; chips and the typed text stay.
                adapterTag.clearAll();
                break;
            //----------------
            case R.id.tvAmazingStartDate://START DATE
                // The result arrives asynchronously in onDateSelected with this request id.
                dateHelper.getDateDialog(this,REQUEST_DATE_AMAZING_START);
                break;
            case R.id.tvAmazingEndDate://END DATE
                dateHelper.getDateDialog(this,REQUEST_DATE_AMAZING_END);
                break;
            case R.id.tvAmazingStartTime://START TIME
                // The dialog opens at the loaded start time, or at 09:00 when the product has
                // none. It does not use an earlier pick made in this session.
                String startTime="09:00";
                if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start()!=null){
                    startTime=ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_start().substring(11);
                }
                // Characters 0 to 2 are hours and 3 to 5 minutes, so "14:05" opens the dialog at
                // 14 and 5.
                int hours = Integer.parseInt(startTime.substring(0,2));
                int minutes=Integer.parseInt(startTime.substring(3,5));
                final CustomTimePickerDialog dialog= new CustomTimePickerDialog(this, hours, minutes);
                dialog.setTitle("ساعت شروع فروش شگفت انگیز");
                dialog.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newHours=dialog.getHourString();
                        String newMinutes=dialog.getMinuteString();
                        String time=newHours+":"+newMinutes;
                        tvAmazingStartTime.setText(time);
                        // Kept as "HH:mm" for onClick, which joins it with the picked or loaded
                        // date.
                        amazingTimeStartChanged=time;
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tvAmazingEndTime://END TIME
                // Same as the start time, defaulting to 21:00 and storing the result in
                // amazingTimeEndChanged.
                String endTime="21:00";
                if(ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end()!=null){
                    endTime=ProductUpdateInfoActivity.productEditResponse.getProduct().getAmazing_sale_end().substring(11);
                }
                int hours2 = Integer.parseInt(endTime.substring(0,2));
                int minutes2=Integer.parseInt(endTime.substring(3,5));
                final CustomTimePickerDialog dialog2= new CustomTimePickerDialog(this, hours2, minutes2);
                dialog2.setTitle("ساعت پایان فروش شگفت انگیز");
                dialog2.setOnBtnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newHours=dialog2.getHourString();
                        String newMinutes=dialog2.getMinuteString();
                        String time=newHours+":"+newMinutes;
                        tvAmazingEndTime.setText(time);
                        amazingTimeEndChanged=time;
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
        }
    }


    //----------------------onResult From Date Dialog-----------------------
    @Override
    public void onDateSelected(String persianDateTime, String gregorianDateTime, String persianDate, String gregorianDate, String time, int requestId) {
       // A day difference of zero or less is taken as today or later; earlier dates are refused
       // for both fields.
       boolean isTodayOrLater= DateHelper.diffDateDays(gregorianDate)<=0;
       String toast="";
       if(isTodayOrLater){//date is today or later
           if(requestId==REQUEST_DATE_AMAZING_START){
                tvAmazingStartDate.setText(persianDate);
                amazingDateStartChanged=gregorianDate;
           }else if(requestId==REQUEST_DATE_AMAZING_END){
               // The end date is checked only against a start date picked in this session. A
               // loaded start does not count, so the user is asked to pick a start first.
               String startDate=amazingDateStartChanged;
               if(startDate!=null){
                   // A difference of zero or more accepts the end, which includes an end on the
                   // same day as the start.
                   if(DateHelper.diffDateDays(startDate, gregorianDate,false)>=0) {
                       amazingDateEndChanged = gregorianDate;
                       tvAmazingEndDate.setText(persianDate);
                   }else {
                       toast="تاریخ پایان شگفت انگیز بایستی پس از تاریخ شروع باشد.";
                   }
               }else{
                   toast="ابتدا تاریخ شروع را انتخاب کنید.";
               }
           }
       }else{
           toast="تاریخ بایستی از امروز به بعد باشد.";
       }
        // An empty toast string means the pick was accepted and no message is shown.
        if(!toast.isEmpty())
    Toast.makeText(this,toast, Toast.LENGTH_SHORT).show();
    }
    //-----------------onErrorResult  EDIT API--------------------------
    @Override
    public void onErrorResponseEdit(VolleyError error) {
        // Only clears the loading view and reports that product data could not be fetched.
        clearLoadingViews();
        Toast.makeText(this, "امکان دریافت اطلاعات محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
    }

    //-----------------onResult UPDATE API--------------------------
    @Override
    public void onErrorResponseUpdate(VolleyError error) {
        clearLoadingViews();
        // no network response (e.g. timeout) falls through to the generic message
        int code = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        String message = "";
        // 403, 404 and 401 each get their own message; any other code gets the generic one. All
        // are shown in a danger dialog.
        if (code == 403) {
            message = "درخواست ویرایش محصول قبلا ثبت شده است، لطفا تا بررسی درخواست قبلی منتظر بمانید.";
        } else if (code == 404) {
            message = "محصول مورد نظر یافت نشد.";
        } else if (code == 401) {
            message = "امکان ویرایش محصول برای شما وجود ندارد.";
        } else {
            message = "مشکلی پیش آمده است.";
        }
        DialogMessage dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialog.setTitle("ویرایش محصول")
                .setDescription(message)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onResponseEdit(ProductEditResponse data) {
        // Only clears the loading view; the form is filled from the shared response in setData,
        // not from this data.
        clearLoadingViews();
    }

    @Override
    public void onResponseUpdate(ProductUpdateResponse data) {
        clearLoadingViews();
        DialogMessage dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialog.setTitle("ویرایش محصول")
                .setDescription("محصول با موفقیت ویرایش شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The caller receives result code 200, and the activity closes only after
                        // the user dismisses the success dialog.
                        setResult(200);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onSearchTagResponse(ProductSearchTagsResponse data) {
        // Each search result replaces the previous suggestions, and the no-item label shows when
        // the list is empty.
        adapterTag.clearAll();
        adapterTag.addItems(data.getTags());
        tvTagNoItem.setVisibility(data.getTags().size() == 0 ? View.VISIBLE : View.GONE);
    }



}
