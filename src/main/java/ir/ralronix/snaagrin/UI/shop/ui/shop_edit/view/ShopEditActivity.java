/*
 * Edits an existing shop's details. On start it asks the presenter for the shop whose id came in
 * the launching intent. When onEditResponse delivers it, the screen fills the text fields, images,
 * category, cumulative-sale box and tag chips. Tags are kept in three lists: free-text names, ids
 * picked from search suggestions, and ids of the shop's own tags that the user removed. Cropped
 * logo and header images are encoded into the shared ShopUpdateRequest as they are picked. Next
 * validates the fields, copies the rest into that request and opens OwnerEditActivity for result;
 * a 200 result from it is passed back and this screen closes.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.LayoutDirection;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.chip.ChipGroup;
import com.robertlevonyan.views.chip.Chip;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterTagStore;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopUpdateRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.presenter.ShopEditPresenter;
import ir.ralronix.snaagrin.dialogs.DialogShopCategories;
import ir.ralronix.snaagrin.helper.ImageHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class ShopEditActivity extends BaseActivity implements AdapterTagStore.onTagSelectListener, ShopEditPresenter.View, View.OnClickListener, DialogShopCategories.CategorySelectListener {

    private String TAG = ShopEditActivity.class.getName();

    /**
     * Logo and header crops share one request code, so this flag, set just before a crop starts,
     * tells onActivityResult which image the result belongs to.
     */
    private boolean isSelectLogoImage = true;

    /**
     * Public and static, so other classes can reach the request being built without it being
     * passed to them. It is replaced with a fresh instance in every onCreate.
     */
    public static ShopUpdateRequest shopUpdateRequest;

    @BindView(R.id.etNameStore)
    YummyEditText etNameStore;

    @BindView(R.id.etAddressStore)
    YummyEditText etAddressStore;

    @BindView(R.id.etSloganStore)
    YummyEditText etSloganStore;

    @BindView(R.id.etPhoneStore)
    YummyEditText etPhoneStore;

    @BindView(R.id.coordinatorSelectCategory)
    CoordinatorLayout coordinatorSelectCategory;

    @BindView(R.id.linearSelectHeaderPicture)
    LinearLayout linearSelectHeaderPicture;

    @BindView(R.id.coordinatorSelectLogo)
    RelativeLayout coordinatorSelectLogo;

    @BindView(R.id.checkBoxCumulativeSale)
    CheckBox checkBoxCumulativeSale;

    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @BindView(R.id.etTag)
    EditText etTag;

    @BindView(R.id.imageViewTagsClose)
    ImageView imageViewTagsClose;

    @BindView(R.id.tvTagNoItem)
    TextView tvTagNoItem;

    @BindView(R.id.recyclerViewTags)
    RecyclerView recyclerViewTags;

    @BindView(R.id.chipGroupTags)
    ChipGroup chipGroupTags;

    private AdapterTagStore adapterTag;


    /**
     * Ids of tags picked from search suggestions. Only these are sent as tag_ids; the shop's
     * existing tags shown as chips are not added here.
     */
    private ArrayList<Integer> tagIds;

    /**
     * Names of free-text tags the user typed. Their chips carry no tag id.
     */
    private ArrayList<String> userTags;

    /**
     * Ids of the shop's original tags whose chips the user clicked away. This lets onTagSelected
     * accept one of them again.
     */
    private ArrayList<Integer> deletedTags;

    private ShopEditPresenter shopEditPresenter;

    private DialogShopCategories dialogShopCategories;

    /**
     * Stays null until onEditResponse runs. The tag listeners and the Next button do nothing while
     * it is null, so nothing is edited before the shop has loaded.
     */
    private  ShopEditResponse shopEditResponse;

    private Integer shopId;

    /**
     * Starts from the loaded shop's category and is replaced by any pick from the category dialog.
     * It is copied into the request on Next.
     */
    private Integer categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_edit);
        ButterKnife.bind(this);
        // The caller must put an int extra named shop_id; getExtras() returns null when there are
        // no extras, and that would throw here.
        shopId = getIntent().getExtras().getInt("shop_id");
        shopUpdateRequest = new ShopUpdateRequest();
        shopUpdateRequest.setShopId(shopId);
        shopEditPresenter = new ShopEditPresenter(this);
        coordinatorSelectCategory.setOnClickListener(this);
        linearSelectHeaderPicture.setOnClickListener(this);
        coordinatorSelectLogo.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
        imageViewTagsClose.setOnClickListener(this);
        tagIds = new ArrayList<>();
        userTags = new ArrayList<>();
        deletedTags = new ArrayList<>();
        recyclerViewTags.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; onResponseSearchTag fills it with suggestions, and tapping one calls
        // onTagSelected.
        adapterTag = new AdapterTagStore(ShopEditActivity.this, new ArrayList<ProductSearchTagsResponse.Tags>());
        adapterTag.setOnTagSelectListener(ShopEditActivity.this);
        recyclerViewTags.setAdapter(adapterTag);
        checkBoxCumulativeSale.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // The checkbox state is read again rather than using isChecked; both hold the same
               // value. It is stored as 1 or 0.
               shopUpdateRequest.setCumulative_sale(checkBoxCumulativeSale.isChecked() ? 1 : 0);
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

                // Typing before the shop has loaded is ignored, because the tag limit comes from
                // the response.
                if (ShopEditActivity.this.shopEditResponse == null) {
                    return;
                }
                // The chip count includes the shop's existing tags, so a shop already at its limit
                // cannot take more until a chip is removed.
                if (chipGroupTags.getChildCount() < ShopEditActivity.this.shopEditResponse.getMaxTags()) {
                    String typedText = etTag.getText().toString();
                    // Two or more characters trigger a server search. The raw length is tested,
                    // but the trimmed text is what gets sent.
                    if (typedText.length() > 1){
                        shopEditPresenter.requestSearchTag(typedText.trim());
                    }
                    // This branch also runs right after a tag is added, because addTag clears the
                    // field and that fires this watcher again with empty text.
                    if (typedText.length() == 0) {
                        adapterTag.clearAll();
                        tvTagNoItem.setVisibility(View.VISIBLE);
                    }

                    // A trailing Persian comma ends a user-typed tag
                    if (typedText.length() > 0 && typedText.charAt(typedText.length() - 1) == '،') {
                        String newTag = etTag.getText().toString();
                        // Drops the comma: typing "ab" and then the comma gives "ab", which is
                        // long enough to become a tag.
                        newTag = newTag.substring(0, newTag.length() - 1);
                        if ( newTag.length() > 1 && !isTagTextRepeated(newTag)) {
                            // A tag built this way has a null id, so addTag leaves the chip's id
                            // unset.
                            ShopEditResponse.Shop.Tags shopTag = new ShopEditResponse().new Shop().new Tags();
                            shopTag.setId(null);
                            shopTag.setName(newTag);
                            userTags.add(newTag);
                            addTag(shopTag);
                        }
                    }
                }  else {
                    // The toast builds its text from getMaxTags, for example 5, giving the limit
                    // the user may add.
                    Toast.makeText(ShopEditActivity.this, "مجاز به افزودن " + ShopEditActivity.this.shopEditResponse.getMaxTags() + " تگ هستید.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        etTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (ShopEditActivity.this.shopEditResponse == null) {
                    // Returns true even when nothing is done, so the editor action is consumed
                    // either way.
                    return true;
                }

                if (chipGroupTags.getChildCount() < ShopEditActivity.this.shopEditResponse.getMaxTags()) {
                    String tag = etTag.getText().toString();
                    // The whole field becomes the tag; no trailing comma is needed here.
                    if (tag.length() > 1 && !isTagTextRepeated(tag)) {
                        ShopEditResponse.Shop.Tags shopTag = new ShopEditResponse().new Shop().new Tags();
                        shopTag.setId(null);
                        shopTag.setName(tag);
                        userTags.add(tag);
                        addTag(shopTag);
                    } else {
                        Toast.makeText(ShopEditActivity.this, "تگ تکراری است.", Toast.LENGTH_SHORT).show();
                        etTag.setText("");
                    }
                } else {
                    Toast.makeText(ShopEditActivity.this, "مجاز به افزودن " + ShopEditActivity.this.shopEditResponse.getMaxTags() + " تگ هستید.", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        etNameStore.requestFocus();
        // The loading view stays until onEditResponse or onEditErrorResponse clears it.
        showLoadingViewWithoutMargin();
        shopEditPresenter.requestEditShop(shopId);
    }

    /**
     * Exact, case-sensitive match against the free-text tags only; ids picked from search are not
     * checked.
     */
    private boolean isTagTextRepeated(String tag) {
        for (String userTag : userTags) {
            if (userTag.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTagIdRepeated(int id) {
        for (Integer tagId : tagIds) {
            // Each Integer in the list is unboxed, so values are compared, not references.
            if (tagId == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResponseSearchTag(ProductSearchTagsResponse response) {
        // Each search response replaces the suggestion list instead of adding to it.
        adapterTag.clearAll();
        adapterTag.addItems(response.getTags());
        if (response.getTags().size() == 0) {
            tvTagNoItem.setVisibility(View.VISIBLE);
        } else {
            tvTagNoItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponseSearchTag(VolleyError error) {
        Toast.makeText(this, "تگی یافت نشد.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTagSelected(ProductSearchTagsResponse.Tags tag) {

        ShopEditResponse.Shop.Tags shopTag = new ShopEditResponse().new Shop().new Tags();
        shopTag.setId(tag.getId());
        shopTag.setName(tag.getName());
        // Accepts an id that is not already picked and that is either new to the shop or one of
        // its original tags the user removed. For example, if the shop has tag 7, picking 7 is
        // refused while its chip is shown; after that chip is clicked, 7 is in deletedTags and
        // picking it again succeeds.
        if (!isTagIdRepeated(tag.getId()) && (!isInShopTags(tag.getId()) || deletedTags.contains(tag.getId()))) {
            tagIds.add(tag.getId());
            addTag(shopTag);
        } else {
            Toast.makeText(this, "این تگ قبلا انتخاب شده است.", Toast.LENGTH_SHORT).show();
        }
    }

    private void addTag(ShopEditResponse.Shop.Tags tag) {
        // Clearing the field empties the suggestion list through the text watcher.
        etTag.setText("");
        Chip chip = new Chip(this);
        chip.setText(tag.getName());
        if (tag.getId() != null) {
            // The tag id becomes the view id, which is how the click handler finds the id to
            // remove again.
            chip.setId(tag.getId());
        }
        chip.setLayoutDirection(LayoutDirection.LTR);
        chip.setChipTextColor(getResources().getColor(R.color.colorWhite));
        chip.setClosable(false);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chip.setCornerRadius(50);
        chip.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Clicking a chip removes it; there is no separate close icon, because setClosable(false)
        // is called above.
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chipGroupTags.removeView(chip);
                // The chip's id and text are removed from both lists, because a chip does not
                // record whether it came from search, typing or the shop.
                removeTagId(chip.getId());
                removeTagText(chip.getText().toString());
            }
        });
        chipGroupTags.addView(chip);

    }

    private void removeTagId(Integer id) {
        if (id != null) {
            // The parameter is an Integer, so ArrayList.remove(Object) runs and removes the value,
            // not the element at that index.
            tagIds.remove(id);
            // Only ids that belonged to the loaded shop are recorded as deleted. Ids picked during
            // this session are just dropped from tagIds.
            if (isInShopTags(id)) {
                deletedTags.add(id);
            }
        }
    }

    private void removeTagText(String text) {
        if (text != null) {
            userTags.remove(text);
        }
    }

    private boolean isInShopTags(int id) {
        // Needs shopEditResponse to be loaded; callers reach it only through chips or suggestions,
        // which need the loaded shop.
        for (ShopEditResponse.Shop.Tags tag : this.shopEditResponse.getShop().getTags()) {
            // If getId returns an Integer, it is unboxed here for the comparison with the int.
            if (tag.getId() == id) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onCategorySelect(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        tvCategory.setText(categoryName);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coordinatorSelectCategory:
                dialogShopCategories = new DialogShopCategories(this, true);
                dialogShopCategories.setCategorySelectListener(this);
                dialogShopCategories.show();
                break;
            case R.id.coordinatorSelectLogo:
                isSelectLogoImage = true;
                // The crop starts only when read permission is already granted. Otherwise only the
                // permission request is made and the user has to tap again.
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    // The logo is cropped square, 1:1.
                    CropImage.activity().setCropShape(CropImageView.CropShape.RECTANGLE).setGuidelines(CropImageView.Guidelines.ON_TOUCH).setAspectRatio(1, 1).start(this);
                }
                break;
            case R.id.linearSelectHeaderPicture :
                isSelectLogoImage = false;
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    // The header is cropped at 6:4, which is why its view height is set to two
                    // thirds of the screen width.
                    CropImage.activity().setCropShape(CropImageView.CropShape.RECTANGLE).setGuidelines(CropImageView.Guidelines.ON_TOUCH).setAspectRatio(6, 4).start(this);
                }
                break;
            case R.id.coordinatorNext :
                if (this.shopEditResponse == null) {
                    return;
                }
                // All four YummyEditText validators must pass before anything is written into the
                // request.
                if (etNameStore.isValid() && etAddressStore.isValid() && etPhoneStore.isValid() && etSloganStore.isValid()) {
                    shopUpdateRequest.setName(etNameStore.getText());
                    shopUpdateRequest.setAddress(etAddressStore.getText());
                    shopUpdateRequest.setSlogan(etSloganStore.getText());
                    // The phone goes through TextHelper.getPhoneWithoutZero before it is stored.
                    shopUpdateRequest.setPhone(TextHelper.getPhoneWithoutZero(etPhoneStore.getText()));
                    shopUpdateRequest.setCategory_id(categoryId);
                    // Empty lists are sent as null rather than as empty lists. The same rule
                    // applies to tag_ids and deleted_tags below.
                    if (userTags.size() == 0) {
                        shopUpdateRequest.setTags(null);
                    } else {
                        shopUpdateRequest.setTags(userTags);
                    }
                    if (tagIds.size() == 0) {
                        shopUpdateRequest.setTag_ids(null);
                    } else {
                        shopUpdateRequest.setTag_ids(tagIds);
                    }
                    shopUpdateRequest.setDeleted_tags(deletedTags.size() == 0 ? null : deletedTags);
                    Intent intent = new Intent(this, OwnerEditActivity.class);
                    // The loaded response is passed on as an extra, so the next screen gets the
                    // shop data without loading it again.
                    intent.putExtra("response", this.shopEditResponse);
                    showLoadingViewWithoutMargin();
                    // Request code 200 is matched in onActivityResult.
                    startActivityForResult(intent, 200);
                } else {
                    Toast.makeText(this, "لطفا فیلدها را به درستی وارد کنید.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageViewBack :
                onBackPressed();
                break;
            case R.id.imageViewTagsClose:
                adapterTag.clearAll();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also clears the loading view shown before OwnerEditActivity was opened, once the user
        // comes back here.
        clearLoadingViews();
    }


    private boolean checkReadExternalPermission(int requestCode) {
        String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        int res = ContextCompat.checkSelfPermission(this, permission);
        boolean granted = res == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return granted;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                if (isSelectLogoImage) {
                    imgLogo.setImageURI(resultUri);
                    // The request stores the encoded bitmap, a colon, and the text after the last
                    // dot of the crop URI. For example, a URI ending in "crop.jpg" gives
                    // "...:jpg". The bitmap is read back from the ImageView after setImageURI, so
                    // the logo must be shown first.
                    shopUpdateRequest.setLogo(ImageHelper.imageToString(this, ((BitmapDrawable) imgLogo.getDrawable()).getBitmap()) + ":" + resultUri.toString().substring(resultUri.toString().lastIndexOf(".") + 1));
                } else {
                    final Display display = getWindowManager().getDefaultDisplay();
                    final Point size = new Point();
                    display.getSize(size);
                    // Two thirds of the screen width; a width of 1080 px gives a height of 720,
                    // matching the 6:4 crop.
                    final int height = (int) (size.x * 0.6666667f);
                    imgHeader.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                    imgHeader.setImageURI(resultUri);
                    shopUpdateRequest.setHeader_picture(ImageHelper.imageToString(this, ((BitmapDrawable) imgHeader.getDrawable()).getBitmap()) + ":" + resultUri.toString().substring(resultUri.toString().lastIndexOf(".") + 1));
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // A 200 result from OwnerEditActivity is passed to this screen's caller as 200, and this
        // screen closes.
        if (requestCode == 200 && resultCode == 200) { /* Edit Shop */
            setResult(200);
            finish();
        }
    }

    @Override
    public void onEditErrorResponse(VolleyError error) {
        clearLoadingViews();
        // An error that carries no HTTP response only removes the loading view and shows nothing.
        if (error.networkResponse == null) {
            return;
        }
        // Only 404, 406 and 401 get a dialog; any other status code is ignored after the loading
        // view is cleared.
        if (error.networkResponse.statusCode == 404) {
           DialogMessage dialogMessage = new DialogMessage(ShopEditActivity.this, DialogMessage.DIALOG_MESSAGE_DANGER);
           dialogMessage.setTitle("خطای دریافت اطلاعات").setDescription("چنین فروشگاهی وجود ندارد.").setOnCancelClick(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                dialogMessage.dismiss();
               }
           }).show();
        } else if (error.networkResponse.statusCode == 406) {
            DialogMessage dialogMessage = new DialogMessage(ShopEditActivity.this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("خطای دریافت اطلاعات").setDescription("شناسه فروشگاه به درستی انتخاب نشده است.").setOnCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMessage.dismiss();
                }
            }).show();
        } else if (error.networkResponse.statusCode == 401) {
            DialogMessage dialogMessage = new DialogMessage(ShopEditActivity.this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("خطای دریافت اطلاعات").setDescription("دسترسی به این فروشگاه وجود ندارد.").setOnCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMessage.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void onEditResponse(ShopEditResponse shopEditResponse) {
        clearLoadingViews();
        // Storing the response turns on tag input and the Next button, which check this field for
        // null.
        this.shopEditResponse = shopEditResponse;
        if (shopEditResponse.getShop().getHeader_picture() != null) {
            // Loaded as a bitmap into a custom target, so the header can be given a height of two
            // thirds of the screen width once the image arrives.
            Glide.with(ShopEditActivity.this).load("https://app.example" + shopEditResponse.getShop().getHeader_picture()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imgHeader.setImageBitmap(resource);
                    final Display display = getWindowManager().getDefaultDisplay();
                    final Point size = new Point();
                    display.getSize(size);
                    int height = (int) (size.x * 0.6666667f);
                    imgHeader.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            }
        });

       }
        if (shopEditResponse.getShop().getLogo() != null) {
            // The logo goes straight into its view without resizing.
            Glide.with(ShopEditActivity.this).load("https://app.example" + shopEditResponse.getShop().getLogo()).into(imgLogo);
         }
        if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getName() != null) {
            etNameStore.setText(shopEditResponse.getShop().getName());
         }
         if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getSlogan() != null) {
            etSloganStore.setText(shopEditResponse.getShop().getSlogan());
         }
         if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getAddress() != null) {
            etAddressStore.setText(shopEditResponse.getShop().getAddress());
         }
         if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getPhone() != null) {
            etPhoneStore.setText(shopEditResponse.getShop().getPhone());
         }
         if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getCategory_name() != null) {
            tvCategory.setText(shopEditResponse.getShop().getCategory_name());
            // The category id is taken only when a category name is present.
            categoryId = shopEditResponse.getShop().getCategory_id();
         }
        if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getCumulativeSale() != null) {
            // Both branches also write the request directly, because setChecked fires the checkbox
            // listener only when the state actually changes.
            if (shopEditResponse.getShop().getCumulativeSale() == 0) {
                checkBoxCumulativeSale.setChecked(false);
                shopUpdateRequest.setCumulative_sale(0);
            } else {
                shopUpdateRequest.setCumulative_sale(1);
                checkBoxCumulativeSale.setChecked(true);
            }
        }
        // Existing tags become chips with their server ids, but they are not added to tagIds; they
        // reach deletedTags only when their chip is clicked.
        for (ShopEditResponse.Shop.Tags tag : shopEditResponse.getShop().getTags()) {
            addTag(tag);
        }
    }

    @Override
    public void onUpdateResponse() {

    }

    @Override
    public void onUpdateErrorResponse(VolleyError volleyError) {

    }

}
