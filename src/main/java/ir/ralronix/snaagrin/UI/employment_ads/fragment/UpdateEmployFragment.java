/*
 * Loads one existing ad and lets the user edit and resubmit it through one of two forms in the
 * same layout: the "employment_ad" form or the job-seeker form. The "type" argument picks the
 * form, and only that form is shown. onCreateView starts a city-list request and a request for the
 * ad itself. Their replies can arrive in either order, and both feed the city spinner through
 * listCities and adCityId. Both forms share three image slots, tracked by index 0 to 2 in
 * imageFiles, imageIds and deletedImageIds. Submitting sends the visible form's fields, new images
 * as Base64 and removed server image ids, then notifies IEmploymentUpdate once the success dialog
 * is closed.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.employment_ads.models.EditEmploymentRequest;
import ir.ralronix.snaagrin.UI.employment_ads.models.EditEmploymentResponse;
import ir.ralronix.snaagrin.UI.employment_ads.models.OrigionStateObject;
import ir.ralronix.snaagrin.UI.employment_ads.models.UpdateEmploymentRequest;
import ir.ralronix.snaagrin.UI.employment_ads.models.UpdateEmploymentResponse;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats.EmploymentCatsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.DateHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DateHelperPresenter so the birthday dialog reports back through onDateSelected.
 * Cropped images reach this class only through the public onImageSelected, because selectImage
 * starts the crop activity from the host activity rather than from this fragment.
 */
public class UpdateEmployFragment extends Fragment implements View.OnClickListener, DateHelper.DateHelperPresenter {

	/**
	 * Key passed to the date dialog and checked in onDateSelected, so dates picked under any other
	 * key leave the birthday untouched.
	 */
	public static final int REQUEST_DATE_EMPLOYEMENT = 11111;
	private String TAG = UpdateEmployFragment.class.getName();

	private View rootView;
	/**
	 * Containers of the two forms inside the inflated layout; onCreateView makes exactly one of
	 * them visible.
	 */
	private View include_add_employment, include_add_job_seeker;
	// employment_ads staff
	private Spinner spinnerSelectCategory;
	private Spinner spinnerCity;
	private EditText edtTitle;
	private EditText edtDescription;
	private EditText edtTime;
	private EditText edtSalary;
	private EditText edtAddress;
	private EditText edtPhone;
	private Button btnCreate;
	private ImageView img1, img2, img3;
	private ImageView img1Delete, img2Delete, img3Delete;
	private TextView tvTypeGold, tvTypeNormal;
	private EmploymentCatsResponse employmentCatsResponse;
	// job seeker staff
	private EditText etNameJobSeeker;
	private EditText etWorkExperienceJobSeeker;
	/**
	 * A Button whose text holds the birthday as displayed in the Jalali calendar; on submit this
	 * text is converted back unless a date was picked in the dialog.
	 */
	private Button etBirthdayJobSeeker;
	private Spinner spinnerSelectCategoryJobSeeker;
	private Spinner spinnerCityJobSeeker;
	private EditText edtTitleJobSeeker;
	private EditText edtDescriptionJobSeeker;
	private EditText edtResumeJobSeeker;
	private EditText edtTimeJobSeeker;
	private EditText edtSalaryJobSeeker;
	private EditText edtPhoneJobSeeker;
	private EditText edtAddressJobSeeker;
	private Button btnCreateJobSeeker;
	private ImageView img1JobSeeker, img2JobSeeker, img3JobSeeker;
	private ImageView img1JobSeekerDeleted, img2JobSeekerDeleted, img3JobSeekerDeleted;
	private TextView tvTypeGoldJobSeeker, tvTypeNormalJobSeeker;
	/**
	 * 0 selects the employment form and 1 the job-seeker form; requestCities uses it to choose
	 * which city spinner to fill, and onImageSelected uses it to choose which slot set to update.
	 */
	private int addType = 0;
	/**
	 * Read from the "type" argument; the exact value "employment_ad" selects the employment form
	 * and any other value selects the job-seeker form, both here and when submitting.
	 */
	private String typeEmployment;
	/**
	 * Ad id read from the arguments; it is sent both when loading the ad and when submitting the
	 * update.
	 */
	private Integer idEmployment;
	//JobNew staff
	private String employment_type_selected = "default";	//"default" or "gold"
	/**
	 * Slot the user tapped last. delete and onImageSelected run after the tap and read it to know
	 * which slot to change; any value other than 1 or 2 is handled as slot 3.
	 */
	private int whichImageClick = 1;  //  1 or 2 or 3
	/**
	 * True while a slot shows an image, whether loaded from the server or picked. A tap on the
	 * image opens the picker only when its flag is false, and a tap on the delete icon acts only
	 * when it is true.
	 */
	private boolean one = false, two = false, three = false;
	//JobSeeker staff
	private String employment_type_selectedJobSeeker = "default";	//"default" or "gold"
	private int whichImageClickJobSeeker = 1;  //  1 or 2 or 3
	private boolean oneJobSeeker = false, twoJobSeeker = false, threeJobSeeker = false;
	/**
	 * Set when an image is picked and cleared on delete; the upload itself reads imageFiles, not
	 * these fields.
	 */
	private File imgFile1, imgFile2, imgFile3, imgFile1JobSeeker, imgFile2JobSeeker, imgFile3JobSeeker;
	private ArrayList<String> listCategories;
	/**
	 * Parallel lists built from the ad reply: spinner position i shows categoryNames.get(i), and
	 * submit sends categoryIds.get(i). They stay null until a reply with categories arrives.
	 */
	ArrayList<String> categoryNames;
	ArrayList<Integer> categoryIds;
	/**
	 * One entry per slot; null means no new local file for that slot. Only non-null entries are
	 * encoded and uploaded.
	 */
	ArrayList<File> imageFiles;
	/**
	 * Server ids of the images loaded into each slot; delete moves an id from here to
	 * deletedImageIds.
	 */
	ArrayList<Integer> imageIds;
	/**
	 * Server image ids the user removed, kept per slot; submit drops the nulls and sends the rest.
	 */
	ArrayList<Integer> deletedImageIds;
	/**
	 * Null until the cities reply arrives. Submit indexes it by the city spinner position, which
	 * matches because setSpinner builds the names in the same order.
	 */
	private ArrayList<OrigionStateObject> listCities;
	private AppPreferencesHelper appPreferencesHelper;
	DateHelper dateHelper;
	private IEmploymentUpdate iEmploymentUpdate;
	/**
	 * Set only by onDateSelected; while null, the submit converts the birthday button text
	 * instead.
	 */
	private String birthdayGregorian;
	/**
	 * City id of the loaded ad. Once set, setSpinner prefers it over the city saved in
	 * preferences.
	 */
	private Integer adCityId;

	/**
	 * Holds the bitmap decoded last by imageToBase64.
	 */
	Bitmap decodedBitmap;

	/**
	 * Posts the change to GONE after ms milliseconds on a Handler bound to the calling thread's
	 * looper, so it must be called from a thread that has one, such as the main thread.
	 */
	private void hideView(final View view, int ms) {
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.GONE);
			}
		}, ms);
	}

	/**
	 * Walks the three slots in order and skips empty ones, so list positions need not match slot
	 * numbers: with only slot 3 filled the list has one entry. Each entry is
	 * "<base64>:<extension>", where the extension is the text after the last dot of the path. For
	 * "/cache/crop.png" that gives "png". A path with no dot gives index -1 + 1 = 0, so the whole
	 * path becomes the extension.
	 */
	private ArrayList<String> imageToBase64() {
		ArrayList<String> listImages = new ArrayList<>();
		for (int i = 0; i < imageFiles.size(); i++) {
			if (imageFiles.get(i) != null) {
				String extension = imageFiles.get(i).getAbsolutePath().substring(imageFiles.get(i).getAbsolutePath().lastIndexOf(".") + 1);
				// String.valueOf on a File yields its path, which decodeFile reads and decodes
				// into a full bitmap.
				decodedBitmap = BitmapFactory.decodeFile(String.valueOf(imageFiles.get(i)));
				listImages.add(imageToString(decodedBitmap) + ":" + extension);
			}
		}
		return listImages;
	}

	/**
	 * Re-encodes the bitmap as JPEG at quality 60 whatever the file extension says, then
	 * Base64-encodes it. Base64.DEFAULT wraps the output with line breaks.
	 */
	private String imageToString(Bitmap bitmap) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
		byte[] imgBytes = outputStream.toByteArray();
		return Base64.encodeToString(imgBytes, Base64.DEFAULT);
	}

	/**
	 * Fills each list with three nulls so that set(0..2) works. set on an empty ArrayList throws
	 * IndexOutOfBoundsException, so this must run before any reply, pick or delete touches the
	 * slots.
	 */
	private void initArrayList() {
		imageFiles = new ArrayList<>();
		imageFiles.add(0, null);
		imageFiles.add(1, null);
		imageFiles.add(2, null);

		imageIds = new ArrayList<>();
		imageIds.add(0, null);
		imageIds.add(1, null);
		imageIds.add(2, null);

		deletedImageIds = new ArrayList<>();
		deletedImageIds.add(0, null);
		deletedImageIds.add(1, null);
		deletedImageIds.add(2, null);
	}

	/**
	 * Binds the employment form's views and wires their listeners; setEmploymentMode calls it
	 * before the cities and ad replies can reference these views.
	 */
	private void initViewEmployment() {
		spinnerSelectCategory = rootView.findViewById(R.id.spinnerSelectCategory);
		spinnerCity = rootView.findViewById(R.id.spinner);
		edtTitle = rootView.findViewById(R.id.etTitle);
		edtDescription = rootView.findViewById(R.id.etDescription);
		edtTime = rootView.findViewById(R.id.etTime);
		edtSalary = rootView.findViewById(R.id.etSalary);
		edtAddress = rootView.findViewById(R.id.etAddress);
		edtPhone = rootView.findViewById(R.id.etPhone);
		btnCreate = rootView.findViewById(R.id.btnCreate);
		img1 = rootView.findViewById(R.id.imageView1);
		img2 = rootView.findViewById(R.id.imageView2);
		img3 = rootView.findViewById(R.id.imageView3);
		img1Delete = rootView.findViewById(R.id.imageViewDelete1);
		img2Delete = rootView.findViewById(R.id.imageViewDelete2);
		img3Delete = rootView.findViewById(R.id.imageViewDelete3);
		tvTypeGold = rootView.findViewById(R.id.tvTypeGold);
		tvTypeNormal = rootView.findViewById(R.id.tvTypeNormal);
		// Highlights the gold badge, stores "gold" for the submit and shows an info dialog on
		// every tap; the dialog's cancel action only closes it.
		tvTypeGold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvTypeGold.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
				tvTypeNormal.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
				employment_type_selected = "gold";
				final DialogMessage dialog = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_INFO);
				dialog.setTitle("انتخاب فرم مورد تایید")
						.setDescription("برای دریافت نشان مورد تایید لطفا تمامی اطلاعات درخواستی را تکمیل نمایید.")
						.setOnCancelClick(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						}).show();
			}
		});

		// Restores the normal badge and the "default" value the submit sends.
		tvTypeNormal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvTypeNormal.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
				tvTypeGold.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
				employment_type_selected = "default";
			}
		});
		// Only title and phone are required; every other field may be left empty and is sent as an
		// empty string.
		btnCreate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edtTitle.getText().toString().length() > 0 && edtPhone.getText().toString().length() > 0) {
					requestUpdateSingleEmployment();
				} else {
					Toast.makeText(getContext(), "عنوان و شماره تلفن باید وارد شود", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Each delete icon records its slot first, then clears it only when that slot currently
		// holds an image.
		img1Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClick = 1;
				if (one) {
					delete();
				}
			}
		});
		img2Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClick = 2;
				if (two) {
					delete();
				}
			}
		});
		img3Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClick = 3;
				if (three) {
					delete();
				}
			}
		});
		// The picker opens only for an empty slot, so replacing an image takes a delete first;
		// this also keeps imageIds null for any slot that receives a new file.
		img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClick = 1;
				if (!one) {
					selectImage();
				}
			}
		});
		img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClick = 2;
				if (!two) {
					selectImage();
				}
			}
		});
		img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClick = 3;
				if (!three) {
					selectImage();
				}
			}
		});
		// One LayoutParams object, sized by GetDisplaySize, is shared by all three image views,
		// with 5-pixel margins on every side.
		GetDisplaySize getDisplaySize = new GetDisplaySize(((Activity) getContext()), 3, 0.5, 1.0, 1.0);
		int widthItem = getDisplaySize.getWidthItem();
		int heightItem = getDisplaySize.getHeightItem();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthItem, heightItem);
		params.setMargins(5, 5, 5, 5);
		img1.setLayoutParams(params);
		img2.setLayoutParams(params);
		img3.setLayoutParams(params);
	}

	/**
	 * Binds the job-seeker form and wires its listeners. It mirrors initViewEmployment but uses
	 * its own slot flags and index, and adds the birthday picker.
	 */
	private void initViewJobSeeker() {
		etWorkExperienceJobSeeker = rootView.findViewById(R.id.etWorkExperienceJobSeeker);
		etNameJobSeeker = rootView.findViewById(R.id.etNameJobSeeker);
		etBirthdayJobSeeker = rootView.findViewById(R.id.etBirthdayJobSeeker);
		spinnerSelectCategoryJobSeeker = rootView.findViewById(R.id.spinnerSelectCategoryJobSeeker);
		spinnerCityJobSeeker = rootView.findViewById(R.id.spinnerJobSeeker);
		edtTitleJobSeeker = rootView.findViewById(R.id.etTitleJobSeeker);
		edtDescriptionJobSeeker = rootView.findViewById(R.id.etDescriptionJobSeeker);
		edtTimeJobSeeker = rootView.findViewById(R.id.etTimeJobSeeker);
		edtSalaryJobSeeker = rootView.findViewById(R.id.etSalaryJobSeeker);
		edtAddressJobSeeker = rootView.findViewById(R.id.etAddressJobSeeker);
		edtPhoneJobSeeker = rootView.findViewById(R.id.etPhoneJobSeeker);
		edtResumeJobSeeker = rootView.findViewById(R.id.etResumeJobSeeker);
		btnCreateJobSeeker = rootView.findViewById(R.id.btnCreateJobSeeker);
		img1JobSeeker = rootView.findViewById(R.id.imageView1JobSeeker);
		img2JobSeeker = rootView.findViewById(R.id.imageView2JobSeeker);
		img3JobSeeker = rootView.findViewById(R.id.imageView3JobSeeker);
		img1JobSeekerDeleted = rootView.findViewById(R.id.img1JobSeekerDeleted);
		img2JobSeekerDeleted = rootView.findViewById(R.id.img2JobSeekerDeleted);
		img3JobSeekerDeleted = rootView.findViewById(R.id.img3JobSeekerDeleted);
		tvTypeGoldJobSeeker = rootView.findViewById(R.id.tvTypeGoldJobSeeker);
		tvTypeNormalJobSeeker = rootView.findViewById(R.id.tvTypeNormalJobSeeker);
		// Same badge behaviour as the employment form, writing employment_type_selectedJobSeeker
		// instead.
		tvTypeGoldJobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvTypeGoldJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
				tvTypeNormalJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
				employment_type_selectedJobSeeker = "gold";
				final DialogMessage dialog = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_INFO);
				dialog.setTitle("انتخاب فرم مورد تایید")
						.setDescription("برای دریافت نشان مورد تایید لطفا تمامی اطلاعات درخواستی را تکمیل نمایید.")
						.setOnCancelClick(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						}).show();
			}
		});

		tvTypeNormalJobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvTypeNormalJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
				tvTypeGoldJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
				employment_type_selectedJobSeeker = "default";
			}
		});
		// Applies the same title and phone check. requestUpdateSingleEmployment then picks the
		// form from typeEmployment, not from which button was pressed.
		btnCreateJobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edtTitleJobSeeker.getText().toString().length() > 0 && edtPhoneJobSeeker.getText().toString().length() > 0) {
					requestUpdateSingleEmployment();
				} else {
					Toast.makeText(getContext(), "عنوان و شماره تلفن باید وارد شود", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Delete icons of the job-seeker slots. They share imageFiles, imageIds and
		// deletedImageIds with the employment slots through the same indexes 0 to 2.
		img1JobSeekerDeleted.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClickJobSeeker = 1;
				if (oneJobSeeker) {
					deleteJobSeeker();
				}
			}
		});
		img2JobSeekerDeleted.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClickJobSeeker = 2;
				if (twoJobSeeker) {
					deleteJobSeeker();
				}
			}
		});
		img3JobSeekerDeleted.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClickJobSeeker = 3;
				if (threeJobSeeker) {
					deleteJobSeeker();
				}
			}
		});
		// As with the employment form, an image tap opens the cropper only when that job-seeker
		// slot is empty.
		img1JobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClickJobSeeker = 1;
				if (!oneJobSeeker) {
					selectImageJobSeeker();
				}
			}
		});
		img2JobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClickJobSeeker = 2;
				if (!twoJobSeeker) {
					selectImageJobSeeker();
				}
			}
		});
		img3JobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichImageClickJobSeeker = 3;
				if (!threeJobSeeker) {
					selectImageJobSeeker();
				}
			}
		});
		// Opens the date dialog under REQUEST_DATE_EMPLOYEMENT; the chosen date comes back
		// asynchronously through onDateSelected.
		etBirthdayJobSeeker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateHelper.getDateDialog(getContext(), REQUEST_DATE_EMPLOYEMENT);
			}
		});


		GetDisplaySize getDisplaySize = new GetDisplaySize(((Activity) getContext()), 3, 0.5, 1.0, 1.0);
		int widthItem = getDisplaySize.getWidthItem();
		int heightItem = getDisplaySize.getHeightItem();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthItem, heightItem);
		params.setMargins(5, 5, 5, 5);
		img1JobSeeker.setLayoutParams(params);
		img2JobSeeker.setLayoutParams(params);
		img3JobSeeker.setLayoutParams(params);
	}

	/**
	 * Finds both form containers; they must exist before onCreateView toggles their visibility.
	 */
	private void initViews() {
		include_add_employment = rootView.findViewById(R.id.include_add_employment);
		include_add_job_seeker = rootView.findViewById(R.id.include_add_job_seeker);
	}

	/**
	 * Records the slot's server id for deletion and clears it from imageIds. Because delete only
	 * calls this while imageIds holds an id, a second delete on the same slot does not record it
	 * again.
	 */
	private void removeImage(int index, int id) {
		deletedImageIds.set(index, id);
		Log.e(TAG, "removeImage: " + deletedImageIds);
		imageIds.set(index, null);
	}

	/**
	 * Fetches the cities of the given province and rebuilds listCities from each entry's id, name
	 * and province id. A parse failure is logged; the list may then hold only the entries read
	 * before the failure, and no spinner is filled. getBody sends an empty JSON object with the
	 * GET.
	 */
	private void requestCities(final int provinceId) {
		String BASE_URL_GET_REGION_FOR_CITIES = App.getMainUrl() + "cities?province_id=" + provinceId;
		VolleyRequestController cities = new VolleyRequestController(getContext(), Request.Method.GET, BASE_URL_GET_REGION_FOR_CITIES, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d(TAG, "onResponse: " + response);
				try {
					JSONObject json = new JSONObject(response);
					JSONArray citiesArray = json.getJSONArray("cities");
					listCities = new ArrayList<>();
					for (int o = 0; o < citiesArray.length(); o++) {
						JSONObject cityJson = citiesArray.getJSONObject(o);
						OrigionStateObject city = new OrigionStateObject();
						city.setProvince_id(cityJson.getInt("province_id"));
						city.setId((cityJson.getInt("id")));
						city.setText((cityJson.getString("name")));
						listCities.add(city);
					}
					// addType was set by the mode method before this request started, so the reply
					// fills the spinner of the visible form.
					if (addType == 0) {
						setSpinner(listCities);
					} else if (addType == 1) {
						setSpinnerJobSeeker(listCities);
					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// Network or status errors go to VolleyErrorHandler; listCities keeps its previous
				// value, which is null on first load.
				Log.d(TAG, "onErrorResponse: ");
				VolleyErrorHandler volleyErrorHandler = new VolleyErrorHandler(getContext());
				volleyErrorHandler.handleErrorStatusCode(error);
			}
		}) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				JSONObject object = new JSONObject();
				return object.toString().getBytes();
			}
		};
		cities.start();
	}

	/**
	 * Loads the ad with the id from EditEmploymentRequest and copies each non-null field into the
	 * form chosen by typeEmployment. Null fields keep what the view already shows, such as the
	 * name and birthday prefilled from preferences.
	 */
	private void requestGetSingleEmployment(int idEmployment) {
		String url = Endpoints.BASE_URL_GET_EMPLOYMENT_SINGLE;

		VolleyRequestController employment_ad_single_request = new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.e(TAG, "onResponse:requestGetSingleEmployment: " + response);
				Log.e(TAG, "onResponse: " + url);
				EditEmploymentResponse editEmploymentResponse = DataParser.fromJson(response, EditEmploymentResponse.class);
				Log.e(TAG, "onResponse:requestGetSingleEmployment: " + editEmploymentResponse);
				// Stored before the form branch, so a cities reply that arrives later preselects
				// this city in setSpinner.
				adCityId = editEmploymentResponse.getEmploymentAd().getCity_id();
				if (typeEmployment.equals("employment_ad")) {
					if (editEmploymentResponse.getEmploymentAd().getTitle() != null) {
						edtTitle.setText(editEmploymentResponse.getEmploymentAd().getTitle());
					}
					if (editEmploymentResponse.getEmploymentAd().getPhone() != null) {
						edtPhone.setText(editEmploymentResponse.getEmploymentAd().getPhone());
					}
					// Rebuilds both category lists and the adapter, then selects the position
					// whose id equals the ad's category_id. equals compares Integer values; with
					// no match the spinner keeps its first item, and with several matches the last
					// one wins.
					if (editEmploymentResponse.getCategories() != null) {
						categoryIds = new ArrayList<>();
						categoryNames = new ArrayList<>();
						categoryNames.clear();
						categoryIds.clear();
						for (EditEmploymentResponse.Categories categories : editEmploymentResponse.getCategories()) {
							categoryNames.add(categories.getName());
							categoryIds.add(categories.getId());
						}
						spinnerSelectCategory.setAdapter(new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, categoryNames));

						for (int i = 0; i < categoryIds.size(); i++) {
							if (editEmploymentResponse.getEmploymentAd().getCategory_id().equals(categoryIds.get(i))) {
								spinnerSelectCategory.setSelection(i);
							}
						}
					}
					if (editEmploymentResponse.getEmploymentAd().getDescription() != null) {
						edtDescription.setText(editEmploymentResponse.getEmploymentAd().getDescription());
						Log.e(TAG, "onResponse:de " + editEmploymentResponse.getEmploymentAd().getDescription());
					}
					if (editEmploymentResponse.getEmploymentAd().getTime() != null) {
						edtTime.setText(editEmploymentResponse.getEmploymentAd().getTime());
						Log.e(TAG, "onResponse:ti " + editEmploymentResponse.getEmploymentAd().getTime());
					}
					if (editEmploymentResponse.getEmploymentAd().getSalary() != null) {
						edtSalary.setText(editEmploymentResponse.getEmploymentAd().getSalary());
						Log.e(TAG, "onResponse:sa " + editEmploymentResponse.getEmploymentAd().getSalary());
					}
					if (editEmploymentResponse.getEmploymentAd().getAddress() != null) {
						edtAddress.setText(editEmploymentResponse.getEmploymentAd().getAddress());
						Log.e(TAG, "onResponse:add " + editEmploymentResponse.getEmploymentAd().getAddress());
					}
					// "default" selects the normal badge; any other non-null value is treated as
					// gold. A null type leaves the initial "default" and the badges unchanged.
					if (editEmploymentResponse.getEmploymentAd().getEmployment_type() != null) {
						if (editEmploymentResponse.getEmploymentAd().getEmployment_type().equals("default")) {
							tvTypeNormal.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
							tvTypeGold.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
							employment_type_selected = "default";
						} else {
							tvTypeGold.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
							tvTypeNormal.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
							employment_type_selected = "gold";
						}
					}
					// Fills slots 1 to 3 from the first three images in order and ignores the
					// rest. Each loaded slot gets its server id, a visible delete icon and a true
					// flag, so tapping it offers deletion rather than the picker.
					if (editEmploymentResponse.getEmploymentAd().getImages() != null) {
						if (editEmploymentResponse.getEmploymentAd().getImages().size() > 0) {
							// The image path from the reply is appended to a fixed host prefix
							// before Glide loads it into the slot.
							Glide.with(getContext()).load("https://images.example" + editEmploymentResponse.getEmploymentAd().getImages().get(0).getPath()).into(img1);
							Log.e(TAG, "onResponse:getImages1 ");

							imageIds.set(0, editEmploymentResponse.getEmploymentAd().getImages().get(0).getId());
							img1Delete.setVisibility(View.VISIBLE);
							one = true;
						}
						if (editEmploymentResponse.getEmploymentAd().getImages().size() > 1) {
							Glide.with(getContext()).load("https://images.example" + editEmploymentResponse.getEmploymentAd().getImages().get(1).getPath()).into(img2);
							Log.e(TAG, "onResponse:getImages2 ");
							imageIds.set(1, editEmploymentResponse.getEmploymentAd().getImages().get(1).getId());
							img2Delete.setVisibility(View.VISIBLE);
							two = true;
						}
						if (editEmploymentResponse.getEmploymentAd().getImages().size() > 2) {
							Glide.with(getContext()).load("https://images.example" + editEmploymentResponse.getEmploymentAd().getImages().get(2).getPath()).into(img3);
							Log.e(TAG, "onResponse:getImages3 ");
							imageIds.set(2, editEmploymentResponse.getEmploymentAd().getImages().get(2).getId());
							img3Delete.setVisibility(View.VISIBLE);
							three = true;
						}
					}
					// This response and the cities response race. When cities have not arrived
					// yet, the ad's saved city is not applied here; setSpinner applies it later
					// from adCityId.
					if (listCities != null) {
						// listCities being non-null here means setSpinner already ran before
						// adCityId was known and may have picked the preference city; this loop
						// replaces that choice with the ad's own city.
						if (editEmploymentResponse.getEmploymentAd().getCity_id() != null) {
							for (int h = 0; h < listCities.size(); h++) {
								if (editEmploymentResponse.getEmploymentAd().getCity_id() == listCities.get(h).getId()) {
									spinnerCity.setSelection(h);
								}
							}
						}
					}
				} else {
					// Job-seeker branch: the same steps as above for the job-seeker views, plus
					// name, birthday, work experience and resume.
					if (editEmploymentResponse.getEmploymentAd().getTitle() != null) {
						edtTitleJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getTitle());
					}
					if (editEmploymentResponse.getEmploymentAd().getPhone() != null) {
						edtPhoneJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getPhone());
					}
					if (editEmploymentResponse.getCategories() != null) {
						categoryIds = new ArrayList<>();
						categoryNames = new ArrayList<>();
						categoryNames.clear();
						categoryIds.clear();
						for (EditEmploymentResponse.Categories categories : editEmploymentResponse.getCategories()) {
							categoryNames.add(categories.getName());
							categoryIds.add(categories.getId());
						}
						spinnerSelectCategoryJobSeeker.setAdapter(new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, categoryNames));
						for (int i = 0; i < categoryIds.size(); i++) {
							if (editEmploymentResponse.getEmploymentAd().getCategory_id().equals(categoryIds.get(i))) {
								spinnerSelectCategoryJobSeeker.setSelection(i);
							}
						}
					}
					if (editEmploymentResponse.getEmploymentAd().getName() != null) {
						etNameJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getName());
					}

					if (editEmploymentResponse.getEmploymentAd().getBirthday() != null) {
						// The stored Gregorian birthday is shown as a Jalali date; on submit this
						// text is converted back with getDateADByJalali unless a new date is
						// picked.
						etBirthdayJobSeeker.setText(dateHelper.getDateJalaliByAD(editEmploymentResponse.getEmploymentAd().getBirthday(), false));
					}

					if (editEmploymentResponse.getEmploymentAd().getWork_experience() != null) {
						etWorkExperienceJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getWork_experience());
						Log.e(TAG, "onResponse:wo " + editEmploymentResponse.getEmploymentAd().getWork_experience());
					}
					if (editEmploymentResponse.getEmploymentAd().getDescription() != null) {
						edtDescriptionJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getDescription());
						Log.e(TAG, "onResponse:de " + editEmploymentResponse.getEmploymentAd().getDescription());
					}
					if (editEmploymentResponse.getEmploymentAd().getResume() != null) {
						edtResumeJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getResume());
						Log.e(TAG, "onResponse:re " + editEmploymentResponse.getEmploymentAd().getResume());
					}
					if (editEmploymentResponse.getEmploymentAd().getTime() != null) {
						edtTimeJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getTime());
						Log.e(TAG, "onResponse:ti " + editEmploymentResponse.getEmploymentAd().getTime());
					}
					if (editEmploymentResponse.getEmploymentAd().getSalary() != null) {
						edtSalaryJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getSalary());
						Log.e(TAG, "onResponse:sa " + editEmploymentResponse.getEmploymentAd().getSalary());
					}
					if (editEmploymentResponse.getEmploymentAd().getAddress() != null) {
						edtAddressJobSeeker.setText(editEmploymentResponse.getEmploymentAd().getAddress());
						Log.e(TAG, "onResponse:add " + editEmploymentResponse.getEmploymentAd().getAddress());
					}
					if (editEmploymentResponse.getEmploymentAd().getEmployment_type() != null) {
						if (editEmploymentResponse.getEmploymentAd().getEmployment_type().equals("default")) {
							tvTypeNormalJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
							tvTypeGoldJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
							employment_type_selectedJobSeeker = "default";
						} else {
							tvTypeGoldJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_selected));
							tvTypeNormalJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_badge_radio_not_selected));
							employment_type_selectedJobSeeker = "gold";
						}
					}
					if (editEmploymentResponse.getEmploymentAd().getImages() != null) {
						if (editEmploymentResponse.getEmploymentAd().getImages().size() > 0) {
							Glide.with(getContext()).load("https://images.example" + editEmploymentResponse.getEmploymentAd().getImages().get(0).getPath()).into(img1JobSeeker);
							Log.e(TAG, "onResponse:getImages1 ");
							imageIds.set(0, editEmploymentResponse.getEmploymentAd().getImages().get(0).getId());
							img1JobSeekerDeleted.setVisibility(View.VISIBLE);
							oneJobSeeker = true;
						}
						if (editEmploymentResponse.getEmploymentAd().getImages().size() > 1) {
							Glide.with(getContext()).load("https://images.example" + editEmploymentResponse.getEmploymentAd().getImages().get(1).getPath()).into(img2JobSeeker);
							Log.e(TAG, "onResponse:getImages2 ");
							imageIds.set(1, editEmploymentResponse.getEmploymentAd().getImages().get(1).getId());
							img2JobSeekerDeleted.setVisibility(View.VISIBLE);
							twoJobSeeker = true;
						}
						if (editEmploymentResponse.getEmploymentAd().getImages().size() > 2) {
							Glide.with(getContext()).load("https://images.example" + editEmploymentResponse.getEmploymentAd().getImages().get(2).getPath()).into(img3JobSeeker);
							Log.e(TAG, "onResponse:getImages3 ");
							imageIds.set(2, editEmploymentResponse.getEmploymentAd().getImages().get(2).getId());
							img3JobSeekerDeleted.setVisibility(View.VISIBLE);
							threeJobSeeker = true;
						}
					}
					// Same late city correction as in the employment branch, applied to the
					// job-seeker city spinner.
					if (listCities != null) {
						if (editEmploymentResponse.getEmploymentAd().getCity_id() != null) {
							for (int h = 0; h < listCities.size(); h++) {
								if (editEmploymentResponse.getEmploymentAd().getCity_id() == listCities.get(h).getId()) {
									spinnerCityJobSeeker.setSelection(h);
								}
							}
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "onErrorResponse: ");
				VolleyErrorHandler volleyErrorHandler = new VolleyErrorHandler(getContext());
				volleyErrorHandler.handleErrorStatusCode(error);
			}
		});
		// The ad id travels as request parameters; the reply handler above reads typeEmployment,
		// so the mode must be set before this request starts.
		EditEmploymentRequest request = new EditEmploymentRequest();
		request.setEmployment_ad_id(idEmployment);
		employment_ad_single_request.setParameters(request);
		employment_ad_single_request.start();
	}

	/**
	 * Shows the progress indicator, builds an UpdateEmploymentRequest from the visible form and
	 * posts it. Every exit that sends nothing, and every reply, must call App.dismiss, as the
	 * work-experience check and both listeners do.
	 */
	private void requestUpdateSingleEmployment() {
		App.show(getActivity());
		String url = Endpoints.BASE_URL_UPDATE_EMPLOYMENT_SINGLE;

		VolleyRequestController employment_ad_single_request = new VolleyRequestController(getContext(), Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.e(TAG, "onResponse:requestGetSingleEmployment: " + response);
				Log.e(TAG, "onResponse: " + url);
				UpdateEmploymentResponse updateEmploymentResponse = DataParser.fromJson(response, UpdateEmploymentResponse.class);
				Log.e(TAG, "onResponse:requestGetSingleEmployment: " + updateEmploymentResponse);
				// A reply with success false only shows a toast; the form keeps its contents, so
				// the user can edit and submit again.
				if (updateEmploymentResponse.getSuccess()) {
					App.dismiss();
					final DialogMessage dialog = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_INFO);
					dialog.setTitle("ثبت آگهی")
							.setDescription("آگهی شما ثبت شد و تا ساعاتی دیگر در بخش کاریابی برنامه نمونه (نمونه یاب) در دسترس می باشد.")
							.setOnCancelClick(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
									// The listener is called without a null check, so
									// setiEmploymentUpdate must have run before the user closes
									// this dialog.
									iEmploymentUpdate.onEmploymentUpdated();
								}
							}).show();
				} else {
					App.dismiss();
					Toast.makeText(getContext(), "خطا در ثبت آگهی!", Toast.LENGTH_SHORT).show();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e(TAG, "onErrorResponse: " + error);
				App.dismiss();
				VolleyErrorHandler volleyErrorHandler = new VolleyErrorHandler(getContext());
				volleyErrorHandler.handleErrorStatusCode(error);
			}
		});
		UpdateEmploymentRequest request = new UpdateEmploymentRequest();
		if (typeEmployment.equals("employment_ad")) {
			request.setEmploymentAdId(idEmployment);
			request.setTitle(edtTitle.getText().toString());
			// Requires categoryIds from the ad reply. The spinner position indexes it directly
			// because the adapter was built from categoryNames in the same order.
			request.setCat_id(categoryIds.get(spinnerSelectCategory.getSelectedItemPosition()));
			request.setDescription(edtDescription.getText().toString());
			request.setTime(edtTime.getText().toString());
			request.setSalary(edtSalary.getText().toString());
			request.setAddress(edtAddress.getText().toString());
			request.setPhone(edtPhone.getText().toString());
			// Requires the cities reply. The spinner position maps to listCities because
			// setSpinner added the names in list order.
			request.setCity_id(listCities.get(spinnerCity.getSelectedItemPosition()).getId());
			request.setType(typeEmployment);
			request.setEmployment_type(employment_type_selected);
			// Drops the null slots. An empty result is sent as null rather than as an empty list,
			// and the same holds for images below.
			ArrayList<Integer> listDeletedImagesId = new ArrayList<>();
			for (int i = 0; i < deletedImageIds.size(); i++) {
				if (deletedImageIds.get(i) != null) {
					listDeletedImagesId.add(deletedImageIds.get(i));
				}
			}
			if (listDeletedImagesId.size() == 0) {
				request.setDeleted_image_ids(null);
				Log.e(TAG, "listDeletedImagesId:1: " + null);
			} else {
				request.setDeleted_image_ids(listDeletedImagesId);
				Log.e(TAG, "listDeletedImagesId:2: " + listDeletedImagesId);
			}
			// Each imageToBase64 call decodes and encodes every picked file again, so the list
			// sent is built fresh from imageFiles at submit time.
			if (imageToBase64().size() != 0) {
				request.setImages(imageToBase64());
				Log.e(TAG, "requestUpdateSingleEmployment:listDeletedImagesId: " + imageToBase64());
			} else {
				request.setImages(null);
				Log.e(TAG, "requestUpdateSingleEmployment:listDeletedImagesId: " + null);
			}
		} else {
			// Job-seeker request: the same shared fields, plus name, birthday, resume and work
			// experience.
			request.setEmploymentAdId(idEmployment);
			Log.e(TAG, "requestUpdateSingleEmployment:idEmployment: " + idEmployment);
			request.setName(etNameJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:etNameJobSeeker: " + etNameJobSeeker.getText().toString());
			// birthdayGregorian is set only when a date was picked in the dialog. Otherwise the
			// button text, which comes from preferences or the server, is converted back with
			// getDateADByJalali and must be in a format it accepts.
			if (birthdayGregorian != null) {
				request.setBirthday(birthdayGregorian);
				Log.e(TAG, "requestUpdateSingleEmployment:etBirthdayJobSeeker:1 " + birthdayGregorian);
				Log.e(TAG, "requestUpdateSingleEmployment:etBirthdayJobSeeker:2 " + dateHelper.getDateJalaliByAD(birthdayGregorian, false));
			} else {
				request.setBirthday(dateHelper.getDateADByJalali(etBirthdayJobSeeker.getText().toString()));
			}

			request.setTitle(edtTitleJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtTitleJobSeeker: " + edtTitleJobSeeker.getText().toString());
			request.setDescription(edtDescriptionJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtDescriptionJobSeeker: " + edtDescriptionJobSeeker.getText().toString());
			request.setResume(edtResumeJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtResumeJobSeeker: " + edtResumeJobSeeker.getText().toString());
			// Empty work-experience text leaves the field unset. Other text must be a whole number,
			// or the submit stops with a message before the request is sent.
			try {
				if (etWorkExperienceJobSeeker.getText().length() > 0)
					request.setWork_experience(Integer.valueOf(etWorkExperienceJobSeeker.getText().toString()));
			} catch (NumberFormatException e) {
				App.dismiss();
				Toast.makeText(getContext(), "سابقه کار باید عدد باشد", Toast.LENGTH_SHORT).show();
				return;
			}
			Log.e(TAG, "requestUpdateSingleEmployment:etWorkExperienceJobSeeker: " + etWorkExperienceJobSeeker.getText().toString());
			// Same index mapping as the employment branch, using the job-seeker category and city
			// spinners.
			request.setCat_id(categoryIds.get(spinnerSelectCategoryJobSeeker.getSelectedItemPosition()));
			request.setCity_id(listCities.get(spinnerCityJobSeeker.getSelectedItemPosition()).getId());
			Log.e(TAG, "requestUpdateSingleEmployment:listCities: " + listCities.get(spinnerCityJobSeeker.getSelectedItemPosition()).getId());
			request.setTime(edtTimeJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtTimeJobSeeker: " + edtTimeJobSeeker.getText().toString());
			request.setSalary(edtSalaryJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtSalaryJobSeeker: " + edtSalaryJobSeeker.getText().toString());
			request.setAddress(edtAddressJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtAddressJobSeeker: " + edtAddressJobSeeker.getText().toString());
			request.setPhone(edtPhoneJobSeeker.getText().toString());
			Log.e(TAG, "requestUpdateSingleEmployment:edtPhoneJobSeeker: " + edtPhoneJobSeeker.getText().toString());
			request.setType(typeEmployment);
			request.setEmployment_type(employment_type_selectedJobSeeker);
			Log.e(TAG, "requestUpdateSingleEmployment:typeEmployment: " + typeEmployment);

			// Slots are shared with the employment form, so the same three-entry deletedImageIds
			// and imageFiles supply this branch.
			ArrayList<Integer> listDeletedImagesId = new ArrayList<>();
			for (int i = 0; i < deletedImageIds.size(); i++) {
				if (deletedImageIds.get(i) != null) {
					listDeletedImagesId.add(deletedImageIds.get(i));
				}
			}
			if (listDeletedImagesId.size() == 0) {

				request.setDeleted_image_ids(null);
				Log.e(TAG, "listDeletedImagesId:1: " + null);
			} else {
				request.setDeleted_image_ids(listDeletedImagesId);
				Log.e(TAG, "listDeletedImagesId:2: " + listDeletedImagesId);
			}
			if (imageToBase64().size() != 0) {

				request.setImages(imageToBase64());
				Log.e(TAG, "requestUpdateSingleEmployment:setImages: " + imageToBase64());
			} else {
				request.setImages(null);
				Log.e(TAG, "requestUpdateSingleEmployment:setImages: " + null);
			}
		}

		// The request object becomes the POST body; the request starts only after every field is
		// set, so the early return above sends nothing.
		employment_ad_single_request.setBody(request);
		employment_ad_single_request.start();
	}

	/**
	 * Shows the employment form, sets addType to 0 before the cities request so its reply fills
	 * the right spinner, binds the views, then requests the cities of province 20.
	 */
	private void setEmploymentMode() {
		include_add_employment.setVisibility(View.VISIBLE);
		addType = 0;
		listCategories = new ArrayList<>();
		initViewEmployment();
		requestCities(20);
	}

	/**
	 * Same order as setEmploymentMode for the job-seeker form. Before the ad reply arrives,
	 * birthday and name are prefilled from preferences when they are non-empty; the reply
	 * overwrites them when it carries non-null values.
	 */
	private void setJobSeekerMode() {
		include_add_job_seeker.setVisibility(View.VISIBLE);
		addType = 1;
		listCategories = new ArrayList<>();
		initViewJobSeeker();
		if (appPreferencesHelper.getUserBirthDay() != null && appPreferencesHelper.getUserBirthDay().length() > 0) {
			etBirthdayJobSeeker.setText(appPreferencesHelper.getUserBirthDay());
		}
		if (appPreferencesHelper.getUserName() != null && appPreferencesHelper.getUserName().length() > 0) {
			etNameJobSeeker.setText(appPreferencesHelper.getUserName());
		}
		requestCities(20);
	}

	/**
	 * Builds the city names in listCities order so that spinner positions index listCities on
	 * submit. For cities with ids 5, 8 and 9 and adCityId 8, position 1 is selected.
	 */
	private void setSpinner(ArrayList<OrigionStateObject> list) {
		final ArrayList<String> cityNames = new ArrayList<>();
		int selectedPosition = 0;
		for (int i = 0; i < list.size(); i++) {
			cityNames.add(list.get(i).getText());
			// Preselects the ad's city once known, else the city saved in preferences. When none
			// matches, the first city stays selected; when several match, the last one wins.
			if (adCityId != null ? adCityId.equals(list.get(i).getId()) : list.get(i).getId() == appPreferencesHelper.getEmploymentAdsCityId()) {
				selectedPosition = i;
			}
		}
		spinnerCity.setAdapter(new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, cityNames));
		spinnerCity.setSelection(selectedPosition);
	}

	/**
	 * Same as setSpinner for the job-seeker city spinner, with the same preference fallback and
	 * first-item default.
	 */
	private void setSpinnerJobSeeker(ArrayList<OrigionStateObject> list) {
		final ArrayList<String> cityNames = new ArrayList<>();
		int selectedPosition = 0;
		for (int i = 0; i < list.size(); i++) {
			cityNames.add(list.get(i).getText());
			if (adCityId != null ? adCityId.equals(list.get(i).getId()) : list.get(i).getId() == appPreferencesHelper.getEmploymentAdsCityId()) {
				selectedPosition = i;
			}
		}
		spinnerCityJobSeeker.setAdapter(new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, cityNames));
		spinnerCityJobSeeker.setSelection(selectedPosition);
	}

	/**
	 * Stores a new file in slot i, which must be 0, 1 or 2 because initArrayList created only
	 * three entries.
	 */
	public void addItem(int i, File file) {
		imageFiles.set(i, file);
	}

	/**
	 * Clears the slot named by whichImageClick: placeholder image, hidden delete icon, no pending
	 * file. When the slot came from the server, its id is recorded for deletion.
	 */
	public void delete() {
		if (whichImageClick == 1) {
			one = false;
			img1.setImageResource(R.drawable.xxx_checkup_employment_no_image);
			img1Delete.setVisibility(View.GONE);
			imgFile1 = null;
			imageFiles.set(0, null);
			if (imageIds.get(0) != null) {
				removeImage(0, imageIds.get(0));
			}
		} else if (whichImageClick == 2) {
			two = false;
			img2.setImageResource(R.drawable.xxx_checkup_employment_no_image);
			img2Delete.setVisibility(View.GONE);
			imgFile2 = null;
			imageFiles.set(1, null);
			if (imageIds.get(1) != null) {
				removeImage(1, imageIds.get(1));
			}
		} else {
			three = false;
			img3.setImageResource(R.drawable.xxx_checkup_employment_no_image);
			img3Delete.setVisibility(View.GONE);
			imgFile3 = null;
			imageFiles.set(2, null);
			if (imageIds.get(2) != null) {
				removeImage(2, imageIds.get(2));
			}
		}
	}

	/**
	 * Job-seeker counterpart of delete, driven by whichImageClickJobSeeker and writing the same
	 * shared slot lists.
	 */
	public void deleteJobSeeker() {
		if (whichImageClickJobSeeker == 1) {
			oneJobSeeker = false;
			img1JobSeeker.setImageResource(R.drawable.xxx_checkup_employment_no_image);
			img1JobSeekerDeleted.setVisibility(View.GONE);
			imgFile1JobSeeker = null;
			imageFiles.set(0, null);
			if (imageIds.get(0) != null) {
				removeImage(0, imageIds.get(0));
			}
		} else if (whichImageClickJobSeeker == 2) {
			twoJobSeeker = false;
			img2JobSeeker.setImageResource(R.drawable.xxx_checkup_employment_no_image);
			img2JobSeekerDeleted.setVisibility(View.GONE);
			imgFile2JobSeeker = null;
			imageFiles.set(1, null);
			if (imageIds.get(1) != null) {
				removeImage(1, imageIds.get(1));
			}
		} else {
			threeJobSeeker = false;

			img3JobSeeker.setImageResource(R.drawable.xxx_checkup_employment_no_image);
			img3JobSeekerDeleted.setVisibility(View.GONE);
			imgFile3JobSeeker = null;
			imageFiles.set(2, null);
			if (imageIds.get(2) != null) {
				removeImage(2, imageIds.get(2));
			}
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Order matters: the layout is inflated before views are found, the slot lists exist before
	 * any reply, and dateHelper exists before the ad reply formats the birthday. The arguments
	 * must carry "type"; a missing "idEmployment" reads as 0.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_employment_update, container, false);
		appPreferencesHelper = new AppPreferencesHelper(getContext());
		initViews();
		initArrayList();
		dateHelper = new DateHelper();
		dateHelper.setDateHelperPresenter(this);
		typeEmployment = getArguments().getString("type");
		idEmployment = getArguments().getInt("idEmployment");
		// Visibility is set here and again in the mode methods; the mode methods also set addType
		// and start the cities request.
		if (typeEmployment.equals("employment_ad")) {
			include_add_employment.setVisibility(View.VISIBLE);
			include_add_job_seeker.setVisibility(View.GONE);
			setEmploymentMode();
		} else {
			include_add_employment.setVisibility(View.GONE);
			include_add_job_seeker.setVisibility(View.VISIBLE);
			setJobSeekerMode();
		}
		// Starts after the mode setup, so the views and addType exist when the reply lands; its
		// reply and the cities reply may arrive in either order.
		requestGetSingleEmployment(idEmployment);

		return rootView;
	}

	/**
	 * Ignores any other key. Shows the Persian date on the button and keeps the Gregorian value,
	 * which the submit then sends instead of converting the button text.
	 */
	@Override
	public void onDateSelected(String datePersianTime, String dateGregorianTime, String datePersian, String dateGregorian, String time, int key) {
		if (key == REQUEST_DATE_EMPLOYEMENT) {

			etBirthdayJobSeeker.setText(datePersian);
			this.birthdayGregorian = dateGregorian;
		}

	}

	/**
	 * addType chooses the form and the stored slot index chooses where the image goes; slot n
	 * stores the file at imageFiles index n - 1. The picker opens only for empty slots, so that
	 * slot's imageIds entry is already null and the new file only adds an upload.
	 */
	public void onImageSelected(Bitmap image, File imgFile) {
		if (addType == 0) {
			if (whichImageClick == 1) {
				img1.setImageBitmap(image);
				one = true;
				imgFile1 = imgFile;
				addItem(0, imgFile);
				img1Delete.setVisibility(View.VISIBLE);

			} else if (whichImageClick == 2) {
				img2.setImageBitmap(image);
				two = true;
				imgFile2 = imgFile;
				addItem(1, imgFile);
				img2Delete.setVisibility(View.VISIBLE);
			} else {
				img3.setImageBitmap(image);
				three = true;
				imgFile3 = imgFile;
				addItem(2, imgFile);
				img3Delete.setVisibility(View.VISIBLE);
			}
		} else if (addType == 1) {
			if (whichImageClickJobSeeker == 1) {
				img1JobSeeker.setImageBitmap(image);
				oneJobSeeker = true;
				imgFile1JobSeeker = imgFile;
				addItem(0, imgFile);
				img1JobSeekerDeleted.setVisibility(View.VISIBLE);

			} else if (whichImageClickJobSeeker == 2) {
				img2JobSeeker.setImageBitmap(image);
				twoJobSeeker = true;
				imgFile2JobSeeker = imgFile;
				addItem(1, imgFile);
				img2JobSeekerDeleted.setVisibility(View.VISIBLE);
			} else {
				img3JobSeeker.setImageBitmap(image);
				threeJobSeeker = true;
				imgFile3JobSeeker = imgFile;
				addItem(2, imgFile);
				img3JobSeekerDeleted.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Opens the cropper with a fixed 16:16 (square) rectangle and touch guidelines. It starts from
	 * the host activity, so the result goes to that activity rather than to this fragment.
	 */
	public void selectImage() {
		CropImage.activity()
				.setFixAspectRatio(true)
				.setCropShape(CropImageView.CropShape.RECTANGLE)
				.setGuidelines(CropImageView.Guidelines.ON_TOUCH)
				.setAspectRatio(16, 16)
				.start(getActivity());
	}

	/**
	 * Same cropper settings as selectImage; the job-seeker slot is chosen by
	 * whichImageClickJobSeeker, which was set before this call.
	 */
	public void selectImageJobSeeker() {
		CropImage.activity()
				.setFixAspectRatio(true)
				.setCropShape(CropImageView.CropShape.RECTANGLE)
				.setGuidelines(CropImageView.Guidelines.ON_TOUCH)
				.setAspectRatio(16, 16)
				.start(getActivity());
	}

	/**
	 * Callback run when the user closes the dialog shown after a successful update.
	 */
	public interface IEmploymentUpdate {
		void onEmploymentUpdated();
	}


	/**
	 * Must be called by the host before a successful submit completes, because the success dialog
	 * calls the listener without checking it.
	 */
	public void setiEmploymentUpdate(IEmploymentUpdate iEmploymentUpdate) {
		this.iEmploymentUpdate = iEmploymentUpdate;
	}
}
