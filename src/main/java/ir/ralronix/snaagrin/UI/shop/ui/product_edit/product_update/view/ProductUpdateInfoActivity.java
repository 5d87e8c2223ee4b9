/*
 * Loads one product through ProductUpdatePresenter, fills the form in onResponseEdit and lets the
 * user change it. Stored pictures, held as server paths with ids, sit beside newly cropped ones
 * held as Uris in the same adapter. Until a load succeeds productEditResponse stays null and Next
 * does nothing. On Next the fields are validated, and fillRequest writes only the new pictures and
 * the ids of removed slider pictures. Step 2 then opens for a result, and a result of 200 is
 * passed up and closes this screen.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view;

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

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUploadPictureProduct;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductUpdateRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductUpdateResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.presenter.ProductUpdatePresenter;
import ir.ralronix.snaagrin.dialogs.DialogShopCategories;
import ir.ralronix.snaagrin.helper.ImageHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Step 1 of editing a product: it loads the product named by the "product_id" extra, shows its
 * pictures, name, description, prices and category for change, and writes them into the static
 * productUpdateRequest. Step 2 (ProductUpdateDetailActivity) reads the loaded product from
 * productEditResponse, completes the request and sends it; its result 200 closes this step too.
 */
public class ProductUpdateInfoActivity extends BaseActivity implements View.OnClickListener, ProductUpdatePresenter.View,
        AdapterUploadPictureProduct.IPictureUpload, AdapterUploadPictureProduct.MainPicture {

    /**
     * Request code used to open step 2. The same number is also checked as step 2's result code.
     */
    private static final int REQUEST_DETAIL = 200;

    /**
     * The request being built for the product being edited.
     */
    public static ProductUpdateRequest productUpdateRequest;
    /**
     * The product as loaded from the server; set before step 2 opens.
     */
    public static ProductEditResponse productEditResponse;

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

    private ProductUpdatePresenter productUpdatePresenter;
    private AdapterUploadPictureProduct adapterUploadPicture;
    /**
     * Index in the picture adapter of the picture shown large; 0 (the picker cell) when none.
     */
    private int shownPicture = 0;
    /**
     * Taken from the extra and written into the request both at start and in fillRequest.
     */
    private Integer productId;
    private Integer categoryId = null;
    /**
     * Ids of the stored slider pictures removed here.
     */
    private ArrayList<Integer> deletedSliderPictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_update_info);
        ButterKnife.bind(this);

        // The screen must be started with extras. getInt gives 0 when the "product_id" key is
        // absent.
        productId = getIntent().getExtras().getInt("product_id");
        productUpdateRequest = new ProductUpdateRequest();
        productUpdateRequest.setProduct_id(productId);
        // Cleared so that Next waits for this product's load instead of using one left by an
        // earlier edit.
        productEditResponse = null;
        // A fresh list for each screen, so ids removed in an earlier edit are not sent again.
        deletedSliderPictures = new ArrayList<>();
        productUpdatePresenter = new ProductUpdatePresenter(this);

        recyclerUploadPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapterUploadPicture = new AdapterUploadPictureProduct(new ArrayList<>());
        adapterUploadPicture.setiPictureUpload(this);
        adapterUploadPicture.setMainPicture(this);
        recyclerUploadPicture.setAdapter(adapterUploadPicture);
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
                if (etPercentOfferProduct.hasFocus() && price != null && percent != null && percent > 0 && percent < 100) {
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
                if (etPriceOfferProduct.hasFocus() && price != null && price > 0 && offer != null && offer < price) {
                    etPercentOfferProduct.setText(String.valueOf(((long) price - offer) * 100 / price));
                }
            }
        });

        // The loading view stays until onResponseEdit or onErrorResponseEdit clears it.
        showLoadingViewWithoutMargin();
        productUpdatePresenter.requestEditProduct(productId);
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
                        categoryId = id;
                        tvCategory.setText(title);
                    }
                });
                dialogShopCategories.show();
                break;
            }
            case R.id.tvDeleteAllImageProduct:
                for (int i = adapterUploadPicture.getItemCount() - 1; i > 0; i--) {
                    // Goes through removePicture, so stored slider pictures removed in bulk are
                    // still recorded for deletion. Removal runs from the end for the same index
                    // reason as a single delete.
                    removePicture(i);
                }
                showPicture(0);
                break;
            case R.id.imageViewDelete:
                if (shownPicture > 0) {
                    removePicture(shownPicture);
                    // After a removal the first remaining picture is shown, or the empty notice
                    // when only the picker cell is left.
                    showPicture(adapterUploadPicture.getItemCount() > 1 ? 1 : 0);
                }
                break;
            case R.id.checkBoxMainPictureUpload:
                if (shownPicture > 0) {
                    // Checking marks the shown picture as the main one. Unchecking clears the main
                    // mark on every picture.
                    if (checkBoxMainPictureUpload.isChecked())
                        adapterUploadPicture.addStatusMainPicture(shownPicture, true);
                    else
                        adapterUploadPicture.removeAllStausMainPicture();
                }
                break;
            case R.id.coordinatorNext:
                // Step 2 needs the loaded product.
                if (productEditResponse != null && productEditResponse.getProduct() != null && checkValidates()) {
                    hideKeyboard(this);
                    fillRequest();
                    // Started for a result, so step 2's result code reaches onActivityResult under
                    // REQUEST_DETAIL.
                    startActivityForResult(new Intent(this, ProductUpdateDetailActivity.class), REQUEST_DETAIL);
                }
                break;
        }
    }

    @Override
    public void onPictureClick() {
        // Opens the 1:1 cropper only when reading storage is already allowed. Otherwise this tap
        // only asks for the permission.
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
        // Only the position is used, to show that picture large.
        showPicture(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop carries no result, and the exception it raises leaves the pictures as
        // they were.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri uri = result.getUri();
                adapterUploadPicture.addItem(uri, new File(uri.getPath()));
                showPicture(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Step 2 sent the update: the edit is done.
        if (requestCode == REQUEST_DETAIL && resultCode == 200) {
            // Passes the success on to whatever screen opened this one for a result.
            setResult(200);
            finish();
        }
    }

    @Override
    public void onResponseEdit(ProductEditResponse response) {
        clearLoadingViews();
        // After a failed load productEditResponse stays null, so the form stays empty and Next
        // stays blocked.
        if (response == null || response.getProduct() == null) {
            Toast.makeText(this, "امکان دریافت اطلاعات محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
            return;
        }
        productEditResponse = response;
        ProductEditResponse.Product product = response.getProduct();
        etNameProduct.setText(product.getName());
        etDescriptionProduct.setText(product.getDescription());
        // None of these fields has focus while they are filled, so the discount watchers do not
        // rewrite each other.
        if (product.getCost() != null)
            etPriceProduct.setText(String.valueOf(product.getCost()));
        if (product.getCost_with_discount() != null) {
            etPriceOfferProduct.setText(String.valueOf(product.getCost_with_discount()));
            if (product.getCost() != null && product.getCost() > 0)
                etPercentOfferProduct.setText(String.valueOf(((long) product.getCost() - product.getCost_with_discount()) * 100 / product.getCost()));
        }
        // May be null. Unlike the store screen, checkValidates does not require a category here.
        categoryId = product.getCategory_id();

        // Stored pictures are shown from their paths; the main one is marked.
        if (product.getSliderPictures() != null) {
            for (ProductEditResponse.Product.SliderPictures sliderPicture : product.getSliderPictures()) {
                // Stored slider pictures come in with their ids and unmarked, so removePicture can
                // record them.
                adapterUploadPicture.addItemUrl(sliderPicture.getPath(), sliderPicture.getId(), false);
            }
        }
        if (product.getPicture() != null) {
            // The stored main picture comes in marked as main and with no id, so removing it
            // records nothing.
            adapterUploadPicture.addItemUrl(product.getPicture(), null, true);
        }
        // Shows the first loaded picture, or the empty notice when the product has none.
        showPicture(adapterUploadPicture.getItemCount() > 1 ? 1 : 0);
    }

    @Override
    public void onErrorResponseEdit(VolleyError error) {
        clearLoadingViews();
        Toast.makeText(this, "امکان دریافت اطلاعات محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen calls only requestEditProduct on the presenter, so the update and tag-search
     * answers need no handling here.
     */
    @Override
    public void onResponseUpdate(ProductUpdateResponse response) {
    }

    @Override
    public void onErrorResponseUpdate(VolleyError error) {
    }

    @Override
    public void onSearchTagResponse(ProductSearchTagsResponse response) {
    }

    /**
     * Removes the picture at the adapter index; a stored slider picture is remembered so the
     * update deletes it.
     */
    private void removePicture(int index) {
        // Only an entry with both an id and a path, which is how stored slider pictures were
        // added, is recorded. The id is read before removeImage, because the removal shifts the
        // entries after it.
        Integer id = adapterUploadPicture.getIds().get(index);
        if (id != null && adapterUploadPicture.getUrls().get(index) != null) {
            deletedSliderPictures.add(id);
        }
        adapterUploadPicture.removeImage(index);
    }

    /**
     * Shows the picture at the adapter index large, with its main-picture mark; index 0 shows the
     * empty notice.
     */
    private void showPicture(int index) {
        shownPicture = index;
        if (index == 0) {
            cardView.setVisibility(View.GONE);
            linearEmptyImage.setVisibility(View.VISIBLE);
            return;
        }
        cardView.setVisibility(View.VISIBLE);
        linearEmptyImage.setVisibility(View.GONE);
        Uri uri = adapterUploadPicture.getList().get(index);
        // A newly cropped picture has a Uri. An entry without one, such as a stored picture, is
        // loaded by Glide from its server path under a fixed base address.
        if (uri != null) {
            imageViewPicture.setImageURI(uri);
        } else {
            Glide.with(this).load("https://shop.example" + adapterUploadPicture.getUrls().get(index)).into(imageViewPicture);
        }
        // The mark is read at the same index, so the checkbox matches the picture on show.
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
     * Marks each field that is missing or wrong under it, and tells of a missing picture. True
     * when everything can be sent.
     */
    private boolean checkValidates() {
        Integer price = readNumber(etPriceProduct);
        Integer offer = readNumber(etPriceOfferProduct);
        Integer percent = readNumber(etPercentOfferProduct);

        // Every error view is reset on each call, so an error clears once its field is fixed.
        tvErrorNameProduct.setVisibility(etNameProduct.getText().toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
        tvErrorDescriptionProduct.setVisibility(etDescriptionProduct.getText().toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
        tvErrorPriceProduct.setVisibility(price == null || price <= 0 ? View.VISIBLE : View.GONE);
        // An empty offer is allowed. A filled one must lie from 1 to price - 1: with price 1000,
        // an offer of 1000 is wrong.
        boolean offerWrong = !etPriceOfferProduct.getText().toString().trim().isEmpty()
                && (offer == null || price == null || offer <= 0 || offer >= price);
        tvErrorPriceOfferProduct.setVisibility(offerWrong ? View.VISIBLE : View.GONE);
        // A filled percent must lie from 1 to 99.
        boolean percentWrong = !etPercentOfferProduct.getText().toString().trim().isEmpty()
                && (percent == null || percent <= 0 || percent >= 100);
        tvErrorPercentOfferProduct.setVisibility(percentWrong ? View.VISIBLE : View.GONE);

        if (tvErrorNameProduct.getVisibility() == View.VISIBLE
                || tvErrorDescriptionProduct.getVisibility() == View.VISIBLE
                || tvErrorPriceProduct.getVisibility() == View.VISIBLE
                || offerWrong || percentWrong) {
            return false;
        }
        // Fewer than 2 items means only the picker cell is left. There is no category check on
        // this screen.
        if (adapterUploadPicture.getItemCount() < 2) {
            Toast.makeText(this, "لطفا تصویر محصول را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Writes this step's values into productUpdateRequest. Newly picked pictures are sent as
     * base64 text, a colon and the file's extension: the marked one as the main picture when it
     * is new, the others as added slider pictures. Removed stored slider pictures are sent by id.
     */
    private void fillRequest() {
        Integer price = readNumber(etPriceProduct);
        Integer offer = readNumber(etPriceOfferProduct);
        Integer percent = readNumber(etPercentOfferProduct);
        // When only a percent is present, the offer is derived from it: price 1000 at 15 gives
        // 850. A typed or loaded offer always wins over the percent.
        if (offer == null && percent != null) {
            offer = (int) ((long) price * (100 - percent) / 100);
        }
        productUpdateRequest.setProduct_id(productId);
        productUpdateRequest.setName(etNameProduct.getText().toString().trim());
        productUpdateRequest.setDescription(etDescriptionProduct.getText().toString().trim());
        productUpdateRequest.setCost(price);
        productUpdateRequest.setCost_with_discount(offer);
        productUpdateRequest.setCategory_id(categoryId);

        // Unlike the store screen there is no fallback to index 1. With no mark, every new picture
        // goes to the slider list and no main picture is sent.
        Integer main = adapterUploadPicture.getSingleStatusMainPicture();
        ArrayList<String> sliderPictures = new ArrayList<>();
        // Cleared first, so a main picture encoded on an earlier press of Next does not linger
        // after the user came back and changed the mark.
        productUpdateRequest.setPicture(null);
        List<Uri> pictures = adapterUploadPicture.getList();
        for (int i = 1; i < pictures.size(); i++) {
            // Stored pictures have no Uri and encode to null, so they are skipped and are only
            // affected through the deleted ids.
            String encoded = encodePicture(pictures.get(i));
            if (encoded == null)
                continue;
            // When the marked picture is a stored one it is skipped above, so the main picture
            // stays null.
            if (main != null && i == main)
                productUpdateRequest.setPicture(encoded);
            else
                sliderPictures.add(encoded);
        }
        // Empty lists are sent as null rather than as empty lists.
        productUpdateRequest.setSliderPictures(sliderPictures.size() == 0 ? null : sliderPictures);
        productUpdateRequest.setDeletedSliderPicture(deletedSliderPictures.size() == 0 ? null : deletedSliderPictures);
    }

    private String encodePicture(Uri uri) {
        if (uri == null)
            return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null)
                return null;
            String text = uri.toString();
            // Same format as a new product: the base64 text, a colon, and the text after the last
            // dot of the Uri.
            return ImageHelper.imageToString(this, bitmap) + ":" + text.substring(text.lastIndexOf(".") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
