/*
 * Collects the first half of a new product: cropped pictures, name, description, price, an
 * optional discount typed as a price or a percent, and a category. onCreate makes a fresh static
 * request for the shop in the extra and wires the picture strip, whose index 0 is the picker cell.
 * Every tap is routed through onClick. Next validates the fields, then fillRequest encodes the
 * pictures and copies the values into the shared request before step 2 opens. onResume closes this
 * screen once step 2 has set isStored.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUploadPictureProduct;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductStoreRequest;
import ir.ralronix.snaagrin.dialogs.DialogShopCategories;
import ir.ralronix.snaagrin.helper.ImageHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Step 1 of adding a product to a shop: pictures, name, description, price, discount and
 * category. The values go into the static productStoreRequest, which step 2
 * (ProductStoreDetailActivity) completes and sends. When step 2 has stored the product it sets
 * isStored, and this screen closes as well; the product lists refresh on that flag.
 */
public class ProductStoreInfoActivity extends BaseActivity implements View.OnClickListener,
        AdapterUploadPictureProduct.IPictureUpload, AdapterUploadPictureProduct.MainPicture {

    /**
     * Set by step 2 once the product is stored. This screen only reads it; the product lists
     * clear it when they refresh.
     */
    public static boolean isStored = false;
    /**
     * The request being built for the shop given in the "shop_id" extra.
     */
    public static ProductStoreRequest productStoreRequest;

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.recyclerUploadPicture)
    RecyclerView recyclerUploadPicture;
    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;
    @BindView(R.id.tvDeleteAllImageProduct)
    TextView tvDeleteAllImageProduct;
    @BindView(R.id.etNameProduct)
    EditText etNameProduct;
    @BindView(R.id.etDescriptionProduct)
    EditText etDescriptionProduct;
    @BindView(R.id.etPriceProduct)
    EditText etPriceProduct;
    @BindView(R.id.etPriceOfferProduct)
    EditText etPriceOfferProduct;
    @BindView(R.id.etPercentOfferProduct)
    EditText etPercentOfferProduct;
    @BindView(R.id.tvErrorPercentOfferProduct)
    TextView tvErrorPercentOfferProduct;
    @BindView(R.id.tvErrorPriceProduct)
    TextView tvErrorPriceProduct;
    @BindView(R.id.tvErrorDescriptionProduct)
    TextView tvErrorDescriptionProduct;
    @BindView(R.id.tvErrorNameProduct)
    TextView tvErrorNameProduct;
    @BindView(R.id.tvErrorPriceOfferProduct)
    TextView tvErrorPriceOfferProduct;
    @BindView(R.id.coordinatorSelectCategory)
    CoordinatorLayout coordinatorSelectCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.linearEmptyImage)
    LinearLayout linearEmptyImage;
    @BindView(R.id.imageViewPicture)
    ImageView imageViewPicture;
    @BindView(R.id.imageViewDelete)
    ImageView imageViewDelete;
    @BindView(R.id.checkBoxMainPictureUpload)
    CheckBox checkBoxMainPictureUpload;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Its list of Uris, its main-picture marks and its item count are all read by the same index
     * here. Index 0 is the picker cell and pictures start at 1.
     */
    private AdapterUploadPictureProduct adapterUploadPicture;
    /**
     * Index in the picture adapter of the picture shown large; 0 (the picker cell) when none.
     */
    private int shownPicture = 0;
    /**
     * Stays null until a category is picked in the dialog, and checkValidates blocks Next while it
     * is null.
     */
    private Integer categoryId = null;
    /**
     * Written into the request both at start and again in fillRequest.
     */
    private int shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_store_info);
        ButterKnife.bind(this);

        // Cleared so that a flag left over from an earlier product does not make onResume close
        // this new screen at once.
        isStored = false;
        // The screen must be started with extras. getInt gives 0 when the "shop_id" key is absent.
        shopId = getIntent().getExtras().getInt("shop_id");
        // The request is static and shared with step 2, so each new screen replaces whatever an
        // earlier one built.
        productStoreRequest = new ProductStoreRequest();
        productStoreRequest.setShopId(shopId);

        recyclerUploadPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterUploadPicture = new AdapterUploadPictureProduct(new ArrayList<>());
        adapterUploadPicture.setiPictureUpload(this);
        adapterUploadPicture.setMainPicture(this);
        recyclerUploadPicture.setAdapter(adapterUploadPicture);
        // Starts on the empty notice, because only the picker cell exists yet.
        showPicture(0);

        imageViewBack.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);
        coordinatorSelectCategory.setOnClickListener(this);
        tvDeleteAllImageProduct.setOnClickListener(this);
        imageViewDelete.setOnClickListener(this);
        checkBoxMainPictureUpload.setOnClickListener(this);

        // The discount can be typed as a price or as a percent; the one being typed fills the
        // other.
        etPercentOfferProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer price = readNumber(etPriceProduct);
                Integer percent = readNumber(etPercentOfferProduct);
                // The hasFocus check limits this watcher to typing in the percent field. Its
                // setText on the price field fires that field's watcher, which does nothing
                // because that field lacks focus, so the two watchers never feed each other.
                if (etPercentOfferProduct.hasFocus() && price != null && percent != null && percent > 0 && percent < 100) {
                    // Multiplying as a long keeps a large price from overflowing int. Integer
                    // division rounds down: price 25000 at 20 gives 20000, and price 999 at 15
                    // gives 84915/100 = 849.
                    etPriceOfferProduct.setText(String.valueOf((long) price * (100 - percent) / 100));
                }
            }
        });
        etPriceOfferProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer price = readNumber(etPriceProduct);
                Integer offer = readNumber(etPriceOfferProduct);
                // The offer must be below the price, and a positive price also keeps the division
                // below from dividing by zero.
                if (etPriceOfferProduct.hasFocus() && price != null && price > 0 && offer != null && offer < price) {
                    // Example: price 25000 and offer 20000 give 5000*100/25000 = 20. Rounding is
                    // down, so price 999 and offer 500 give 49900/999 = 49.
                    etPercentOfferProduct.setText(String.valueOf(((long) price - offer) * 100 / price));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Step 2 stored the product: this step closes too.
        if (isStored) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.coordinatorSelectCategory: {
                DialogShopCategories dialogShopCategories = new DialogShopCategories(this, false);
                dialogShopCategories.setCategorySelectListener(new DialogShopCategories.CategorySelectListener() {
                    @Override
                    public void onCategorySelect(int id, String title) {
                        // The category only changes when the dialog reports a selection, so
                        // closing the dialog keeps the previous choice.
                        categoryId = id;
                        tvCategory.setText(title);
                    }
                });
                dialogShopCategories.show();
                break;
            }
            case R.id.tvDeleteAllImageProduct:
                // Every picture goes; the picker cell at index 0 stays.
                for (int i = adapterUploadPicture.getItemCount() - 1; i > 0; i--) {
                    // Going from the last index down keeps the indexes still to be removed valid,
                    // even though each removal would shift the items after it.
                    adapterUploadPicture.removeImage(i);
                }
                showPicture(0);
                break;
            case R.id.imageViewDelete:
                // When shownPicture is 0 nothing is shown, so delete and the main mark are
                // ignored.
                if (shownPicture > 0) {
                    adapterUploadPicture.removeImage(shownPicture);
                    // After a removal the first remaining picture is shown, or the empty notice
                    // when only the picker cell is left.
                    showPicture(adapterUploadPicture.getItemCount() > 1 ? 1 : 0);
                }
                break;
            case R.id.checkBoxMainPictureUpload:
                if (shownPicture > 0) {
                    // Checking marks the shown picture as the main one. Unchecking clears the main
                    // mark on every picture, not only the shown one.
                    if (checkBoxMainPictureUpload.isChecked())
                        adapterUploadPicture.addStatusMainPicture(shownPicture, true);
                    else
                        adapterUploadPicture.removeAllStausMainPicture();
                }
                break;
            case R.id.coordinatorNext:
                // The request is filled before step 2 starts, because step 2 reads it as soon as
                // it opens.
                if (checkValidates()) {
                    hideKeyboard(this);
                    fillRequest();
                    startActivity(new Intent(this, ProductStoreDetailActivity.class));
                }
                break;
        }
    }

    @Override
    public void onPictureClick() {
        // This opens the cropper with a fixed 1:1 rectangle only when reading storage is already
        // allowed. Otherwise this tap only asks for the permission.
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .setAspectRatio(1, 1)
                    .start(this);
        }
    }

    @Override
    public void onMainPictureClick(List<String> urls, List<Uri> uri, int position, List<Integer> ids) {
        // Only the position is used, to show that picture large. The lists passed in are ignored.
        showPicture(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop carries no result; the exception leaves the pictures as they were.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri uri = result.getUri();
                // The cropped file's Uri is what later gets read and encoded in fillRequest.
                adapterUploadPicture.addItem(uri, new File(uri.getPath()));
                // Shows the entry at index 1, the first cell after the picker.
                showPicture(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the picture at the adapter index large, with its main-picture mark; index 0 shows the
     * empty notice.
     */
    private void showPicture(int index) {
        // Stored before the early return, so the delete and mark controls see 0 when nothing is
        // shown.
        shownPicture = index;
        if (index == 0) {
            cardView.setVisibility(View.GONE);
            linearEmptyImage.setVisibility(View.VISIBLE);
            return;
        }
        cardView.setVisibility(View.VISIBLE);
        linearEmptyImage.setVisibility(View.GONE);
        imageViewPicture.setImageURI(adapterUploadPicture.getList().get(index));
        // The mark is read at the same index as the Uri, so the checkbox matches the picture on
        // show.
        checkBoxMainPictureUpload.setChecked(adapterUploadPicture.getStatusMainPicture().get(index));
    }

    private boolean checkReadExternalPermission(int requestCode) {
        String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        // False while the permission is missing, which leaves the caller to do nothing on this
        // tap.
        return granted;
    }

    /**
     * The whole number in the field, or null when it is empty or not a number.
     */
    private Integer readNumber(EditText editText) {
        try {
            // Example: " 250 " gives 250. An empty field, "25a", or a number beyond int range all
            // give null.
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Marks each field that is missing or wrong under it, and tells of a missing picture or
     * category. True when everything can be sent.
     */
    private boolean checkValidates() {
        boolean valid = true;
        Integer price = readNumber(etPriceProduct);
        Integer offer = readNumber(etPriceOfferProduct);
        Integer percent = readNumber(etPercentOfferProduct);

        // Every error view is shown or hidden on each call, so an error clears once its field is
        // fixed.
        tvErrorNameProduct.setVisibility(etNameProduct.getText().toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
        tvErrorDescriptionProduct.setVisibility(etDescriptionProduct.getText().toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
        // The price must be a number above zero.
        tvErrorPriceProduct.setVisibility(price == null || price <= 0 ? View.VISIBLE : View.GONE);
        // Both discount fields may be left empty. A filled offer must be a number between 1 and
        // price - 1: with price 1000, an offer of 1000 is wrong.
        boolean offerWrong = !etPriceOfferProduct.getText().toString().trim().isEmpty()
                && (offer == null || price == null || offer <= 0 || offer >= price);
        tvErrorPriceOfferProduct.setVisibility(offerWrong ? View.VISIBLE : View.GONE);
        // A filled percent must lie from 1 to 99.
        boolean percentWrong = !etPercentOfferProduct.getText().toString().trim().isEmpty()
                && (percent == null || percent <= 0 || percent >= 100);
        tvErrorPercentOfferProduct.setVisibility(percentWrong ? View.VISIBLE : View.GONE);

        // The toasts come only after every field passes. Pictures are checked before the category,
        // so at most one toast shows per tap.
        if (tvErrorNameProduct.getVisibility() == View.VISIBLE
                || tvErrorDescriptionProduct.getVisibility() == View.VISIBLE
                || tvErrorPriceProduct.getVisibility() == View.VISIBLE
                || offerWrong || percentWrong) {
            valid = false;
        } else if (adapterUploadPicture.getItemCount() < 2) {
            Toast.makeText(this, "لطفا تصویر محصول را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            valid = false;
        } else if (categoryId == null) {
            Toast.makeText(this, "لطفا دسته بندی محصول را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * Writes this step's values into productStoreRequest. The marked picture (the first one when
     * none is marked) is sent as the main picture and the rest as slider pictures, each as
     * base64 text, a colon and the file's extension.
     */
    private void fillRequest() {
        Integer price = readNumber(etPriceProduct);
        Integer offer = readNumber(etPriceOfferProduct);
        Integer percent = readNumber(etPercentOfferProduct);
        // When only a percent was typed, the offer is derived from it as in the watcher: price
        // 1000 at 15 gives 850. price is non-null here because checkValidates has passed, and a
        // typed offer always wins over the percent.
        if (offer == null && percent != null) {
            offer = (int) ((long) price * (100 - percent) / 100);
        }
        productStoreRequest.setShopId(shopId);
        productStoreRequest.setName(etNameProduct.getText().toString().trim());
        productStoreRequest.setDescription(etDescriptionProduct.getText().toString().trim());
        productStoreRequest.setCost(price);
        productStoreRequest.setCost_with_discount(offer);
        productStoreRequest.setCategory_id(categoryId);

        // This is an adapter index. No mark, or a mark on the picker cell, falls back to index 1,
        // the first picture.
        Integer main = adapterUploadPicture.getSingleStatusMainPicture();
        if (main == null || main == 0) {
            main = 1;
        }
        ArrayList<String> sliderPictures = new ArrayList<>();
        List<Uri> pictures = adapterUploadPicture.getList();
        // Starts at 1 to skip the picker cell.
        for (int i = 1; i < pictures.size(); i++) {
            String encoded = encodePicture(pictures.get(i));
            // A picture that cannot be read is left out. If it was the main one, no main picture
            // is set.
            if (encoded == null)
                continue;
            if (i == main)
                productStoreRequest.setPicture(encoded);
            else
                sliderPictures.add(encoded);
        }
        productStoreRequest.setSliderPictures(sliderPictures);
    }

    private String encodePicture(Uri uri) {
        if (uri == null)
            return null;
        // try-with-resources closes the stream. Any failure, including a null stream, ends in the
        // catch and gives null.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null)
                return null;
            String text = uri.toString();
            // The extension is the text after the last dot of the Uri, so a Uri ending in
            // "photo.jpg" yields the base64 text, then ":jpg".
            return ImageHelper.imageToString(this, bitmap) + ":" + text.substring(text.lastIndexOf(".") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
