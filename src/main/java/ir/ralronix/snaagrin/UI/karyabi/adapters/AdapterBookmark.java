/*
 * Feeds a RecyclerView of job listings from a caller-supplied list of EmploymentModel, picking one
 * of four row layouts per item from its employment_type and type fields. getItemViewType produces
 * a code from 0 to 3. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder by that same code and fills in text, photos and click
 * handlers. Bookmark taps and row attachment are reported through EmploymentInterface, and
 * updateWish drops a row by index. A scroll listener set up in the constructor calls LoadMoreData
 * when the end is near, then stays quiet until setLoaded clears the loading flag.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.karyabi.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.karyabi.models.EmploymentModel;
import ir.ralronix.snaagrin.helper.ShowSliderHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterBookmark extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Log tag for the getItemViewType trace lines; holds the fully qualified class name.
     */
    private String TAG = AdapterBookmark.class.getName();
    /**
     * The caller's list object itself, not a copy. addItem and updateWish change it in place, and
     * every position the RecyclerView passes back indexes into it.
     */
    private List<EmploymentModel> list;
    /**
     * Context used for inflating rows, Glide loads, the photo slider and the share chooser.
     */
    private Context mContext;

    /**
     * Receives bookmark taps from addToWishList and an id for each row attached to the window.
     */
    private EmploymentInterface employmentInterface;


    /**
     * Used only to start the dialer when a phone number is tapped.
     */
    private Activity activity;


    /**
     * Set through setOnLoadMoreListener and may stay null; reaching the end with no listener still
     * sets loading to true, but nothing is called.
     */
    private LoadMoreData onLoadMoreListener;


    /**
     * True from the moment load-more fires until setLoaded is called, and while true the scroll
     * listener sends no further requests. Starts out false.
     */
    private boolean loading;

    /**
     * How many rows before the last one count as near the end; see the worked example in the
     * scroll listener.
     */
    private int visibleThreshold = 5;
    /**
     * Both of these are rewritten on every scroll callback and read only there.
     */
    private int totalItemCount;
    private int lastVisibleItem;


    /**
     * The list, context, activity and interface are stored before the scroll listener is set up,
     * so they are in place even if that setup throws. A null recyclerView makes getLayoutManager
     * throw; the exception is caught below and the adapter is still built, just without load-more.
     */
    public AdapterBookmark(final Activity activity, Context mContext, List<EmploymentModel> list, RecyclerView recyclerView, EmploymentInterface employmentInterface) {


        try {
            this.list = list;

            this.mContext = mContext;
            this.activity = activity;
            this.employmentInterface = employmentInterface;
            // Load-more is wired only when the layout manager is already a LinearLayoutManager at
            // construction time; GridLayoutManager extends it and so qualifies too. A manager of
            // another kind, or one set after construction, gets no listener.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The manager is captured once here, so the listener keeps reading this instance
                // even if the RecyclerView is later given another one.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // The layout manager's item count follows the adapter's getItemCount, so
                        // it tracks list.size() once changes are notified.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();


                        // Example: with 20 items and the last visible row at position 15, the test
                        // 20 <= 15 + 5 holds and load-more fires; at position 14 it does not. A
                        // list short enough to fit on screen meets the test on its first callback.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }

                            // Set even when no listener is registered, so a request is only made
                            // again after setLoaded.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures are only printed to the stack trace, leaving a working adapter without
            // load-more.
            e.printStackTrace();
        }


    }


    /**
     * Appends to the shared list and notifies an insertion at the new last index; for example, a
     * list of 4 items gets the new item at index 4.
     */
    public void addItem(EmploymentModel model) {
        this.list.add(model);
        notifyItemInserted(list.size() - 1);

        // The full refresh that follows rebinds every visible row, which also replaces the
        // positions captured by their bookmark handlers.
        notifyDataSetChanged();
    }

    /**
     * Forwards a bookmark tap to the interface with the item's id, its current isWish value (the
     * flag before any change) and the position captured when the row was bound. The adapter itself
     * does not flip isWish.
     */
    public void addToWishList(String emploId , boolean isWish , int i) {
        employmentInterface.addToWishList(emploId,isWish,i);

    }


    public void setView(String id) {
    }


    /**
     * Counts every list entry; no footer or loading row is added.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps each item to one of four codes that both onCreateViewHolder and onBindViewHolder rely
     * on. employment_type "default" gives 0 for type "employment_ad" and 2 for any other type.
     * "gold" gives 1 and 3 in the same way. Any other employment_type falls back to 0. A null
     * employment_type throws from equals, and a null type throws only when employment_type is one
     * of those two values.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType: po "+position + " "+list.size());
        // Logs the position and list size on every call, so any mismatch between them shows up in
        // the log.
        EmploymentModel model = list.get(position);

        Log.d(TAG, "getItemViewType: "+model.type+" _"+model.title);

        // Example: employment_type "gold" with type "employment_ad" returns 1, and "gold" with any
        // other type returns 3.
        if (model.employment_type.equals("default")) {
            if (model.type.equals("employment_ad")) {
                return 0;
            } else {
                return 2;
            }
        } else if (model.employment_type.equals("gold")) {
            if (model.type.equals("employment_ad")) {
                return 1;
            } else {
                return 3;
            }
        }


        // Reached only for an employment_type other than "default" and "gold"; such items are
        // drawn with the simple employment layout.
        return 0;

    }

    /**
     * Chooses a branch by the holder's view type code, which must match the holder class built in
     * onCreateViewHolder for the casts to hold. Each branch fills the same shared fields, and the
     * two job seeker branches also fill resume, category, owner name, owner age and work
     * experience. Every click listener is set again on each bind, replacing the ones a recycled
     * holder kept from its previous item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Code 0: simple employment listing.
        if (holder.getItemViewType() == 0) {
            final ViewHolderEmploSimple viewHolderEmploSimple = (ViewHolderEmploSimple) holder;
            // Captured as final so the click listeners below read this item.
            final EmploymentModel model = list.get(position);


            // Appending "" turns a null title into the text "null" instead of passing null to
            // setText.
            viewHolderEmploSimple.title.setText(model.title + "");

            viewHolderEmploSimple.city.setText(model.city_name);

            // Shows characters 11 through 15 of created_at_jalali. A value shorter than 16
            // characters throws StringIndexOutOfBoundsException, and a null value throws
            // NullPointerException.
            viewHolderEmploSimple.date.setText(model.created_at_jalali.substring(11, 16) + "");

            // A value that is null or the literal text "null" is shown as empty text.
            if (model.description != null && !model.description.equals("null"))
                viewHolderEmploSimple.description.setText(model.description + "");
            else viewHolderEmploSimple.description.setText("");

            if (model.time != null && !model.time.equals("null"))
                viewHolderEmploSimple.time.setText(model.time + "");
            else viewHolderEmploSimple.time.setText("");
            if (model.salary != null && !model.salary.equals("null"))
                viewHolderEmploSimple.salary.setText(model.salary + "");
            else viewHolderEmploSimple.salary.setText("");
            if (model.address != null && !model.address.equals("null"))
                viewHolderEmploSimple.address.setText(model.address + "");
            else viewHolderEmploSimple.address.setText("");
            if (model.views != null && !model.views.equals("null")) {
                // Float.parseFloat needs numeric text; a value such as "12a" throws
                // NumberFormatException out of the bind.
                float views = Float.parseFloat(model.views + "");
                if (views >= 1000) {
                    // Example: "1500" parses to 1500.0, and dividing by 1000 gives 1.5, shown as
                    // "1.5k"; "999" is shown as "999". The %.1f format rounds and uses the default
                    // locale, so the digits and decimal separator follow the device setting.
                    viewHolderEmploSimple.views.setText(String.format("%.1f", (views / 1000)) + "k");
                } else {
                    viewHolderEmploSimple.views.setText(model.views + "");
                }
            }

            // A null phone shows as "null", and the dial handler then builds "tel:null".
            viewHolderEmploSimple.phone.setText(model.phone + "");
            viewHolderEmploSimple.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed. The number is appended after
                    // "tel:" without encoding.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.phone));
                    activity.startActivity(intent);
                }
            });

            // The icon and the alpha are both set in each branch, so a recycled holder shows this
            // item's state: gold at full opacity when bookmarked, black at half opacity otherwise.
            if (model.isWish) {
                viewHolderEmploSimple.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolderEmploSimple.bookmarkButton.setAlpha((float) 1);
            } else {
                viewHolderEmploSimple.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolderEmploSimple.bookmarkButton.setAlpha((float) 0.5);

            }


            // Offers up to three photo slots. With no photos, all three slots and the extra label
            // are hidden. The extra label is shown first and hidden only in this case.
            viewHolderEmploSimple.extra.setVisibility(View.VISIBLE);
            if (model.path.size() == 0) {
                viewHolderEmploSimple.firstPhoto.setVisibility(View.GONE);
                viewHolderEmploSimple.secondPhoto.setVisibility(View.GONE);
                viewHolderEmploSimple.thirdPhoto.setVisibility(View.GONE);
                viewHolderEmploSimple.extra.setVisibility(View.GONE);

            } else if (model.path.size() == 1) {
                viewHolderEmploSimple.firstPhoto.setVisibility(View.VISIBLE);
                // With one photo, the second slot is INVISIBLE here rather than GONE, so it keeps
                // its space in this layout; the other three row types use GONE in this case.
                viewHolderEmploSimple.secondPhoto.setVisibility(View.INVISIBLE);
                viewHolderEmploSimple.thirdPhoto.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolderEmploSimple.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploSimple.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploSimple.thirdPhoto.setVisibility(View.GONE);
            } else {
                viewHolderEmploSimple.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploSimple.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploSimple.thirdPhoto.setVisibility(View.VISIBLE);

            }


            // Photos are loaded only for slots that have a path, and each URL is a fixed host
            // prefix followed by the stored path. A slot beyond the photo count keeps the image it
            // last held, but the visibility set above hides it.
            if (model.path.size() >= 1) {
                // This load uses Glide's default disk cache strategy, while every other photo load
                // in this adapter asks for DiskCacheStrategy.ALL.
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(0))
                        .into(viewHolderEmploSimple.firstPhoto);


            }
            if (model.path.size() >= 2) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderEmploSimple.secondPhoto);


            }
            if (model.path.size() >= 3) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderEmploSimple.thirdPhoto);


            }

            // Shares only the title and phone; shareEmployment lays out the message.
            viewHolderEmploSimple.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(model.title, model.phone);
                }
            });


            viewHolderEmploSimple.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the bind-time value captured as final. addItem and updateWish
                    // both end with notifyDataSetChanged, which rebinds rows and so replaces this
                    // captured value.
                    addToWishList(model.id,model.isWish,position);
                }
            });


            // Each of the three photo handlers builds the same list of up to three full URLs and
            // passes it to ShowSliderHelper. No start index is passed, so the slider gets the same
            // list whichever photo is tapped. Paths after the third are left out.
            viewHolderEmploSimple.firstPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    ArrayList<String> path = new ArrayList<>();
                    if (model.path.size() > 0) {
                        path.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        path.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        path.add("https://media.example" + model.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();


                }
            });

            // Builds the same list as the first photo handler.
            viewHolderEmploSimple.secondPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model.path.size() > 0) {
                        path.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        path.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        path.add("https://media.example" + model.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();
                }
            });

            // Builds the same list as the first photo handler.
            viewHolderEmploSimple.thirdPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model.path.size() > 0) {
                        path.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        path.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        path.add("https://media.example" + model.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();

                }
            });

        } else if (holder.getItemViewType() == 1) {
            // Code 1: gold employment listing. It is filled like code 0, except that text fields
            // are passed without appending "".
            final ViewHolderEmploGold viewHolderEmploGold = (ViewHolderEmploGold) holder;
            final EmploymentModel model = list.get(position);

            viewHolderEmploGold.title.setText(model.title);

            viewHolderEmploGold.city.setText(model.city_name);

            viewHolderEmploGold.date.setText(model.created_at_jalali.substring(11, 16) + "");

            if (model.description != null && !model.description.equals("null"))
                viewHolderEmploGold.description.setText(model.description);
            else viewHolderEmploGold.description.setText("");

            if (model.time != null && !model.time.equals("null"))
                viewHolderEmploGold.time.setText(model.time);
            else viewHolderEmploGold.time.setText("");
            if (model.salary != null && !model.salary.equals("null"))
                viewHolderEmploGold.salary.setText(model.salary);
            else viewHolderEmploGold.salary.setText("");
            if (model.address != null && !model.address.equals("null"))
                viewHolderEmploGold.address.setText(model.address);
            else viewHolderEmploGold.address.setText("");
            if (model.views != null && !model.views.equals("null")) {
                float views = Float.parseFloat(model.views + "");
                if (views >= 1000) {
                    viewHolderEmploGold.views.setText(String.format("%.1f", (views / 1000)) + "k");
                } else {
                    viewHolderEmploGold.views.setText(model.views + "");
                }
            }

            viewHolderEmploGold.phone.setText(model.phone + "");
            viewHolderEmploGold.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.phone));
                    activity.startActivity(intent);
                }
            });

            if (model.isWish) {
                viewHolderEmploGold.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolderEmploGold.bookmarkButton.setAlpha((float) 1);
            } else {
                viewHolderEmploGold.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolderEmploGold.bookmarkButton.setAlpha((float) 0.5);

            }


            // Photo slots follow the code 0 rules, except that a single photo hides the second
            // slot with GONE.
            viewHolderEmploGold.extra.setVisibility(View.VISIBLE);
            if (model.path.size() == 0) {
                viewHolderEmploGold.firstPhoto.setVisibility(View.GONE);
                viewHolderEmploGold.secondPhoto.setVisibility(View.GONE);
                viewHolderEmploGold.thirdPhoto.setVisibility(View.GONE);
                viewHolderEmploGold.extra.setVisibility(View.GONE);

            } else if (model.path.size() == 1) {
                viewHolderEmploGold.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploGold.secondPhoto.setVisibility(View.GONE);
                viewHolderEmploGold.thirdPhoto.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolderEmploGold.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploGold.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploGold.thirdPhoto.setVisibility(View.GONE);
            } else {
                viewHolderEmploGold.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploGold.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderEmploGold.thirdPhoto.setVisibility(View.VISIBLE);

            }


            if (model.path.size() >= 1) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderEmploGold.firstPhoto);


            }
            if (model.path.size() >= 2) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderEmploGold.secondPhoto);

            }
            if (model.path.size() >= 3) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderEmploGold.thirdPhoto);


            }


            viewHolderEmploGold.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareEmployment(model.title, model.phone);
                }
            });

            // Forwards the bookmark tap the same way as code 0, with the bind-time position.
            viewHolderEmploGold.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(model.id,model.isWish,position);


                }
            });

            // Builds the same shared URL list for the slider as the other two handlers in this
            // branch.
            viewHolderEmploGold.firstPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    ArrayList<String> path = new ArrayList<>();
                    if (model.path.size() > 0) {
                        path.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        path.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        path.add("https://media.example" + model.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();


                }
            });

            viewHolderEmploGold.secondPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model.path.size() > 0) {
                        path.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        path.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        path.add("https://media.example" + model.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();
                }
            });

            viewHolderEmploGold.thirdPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model.path.size() > 0) {
                        path.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        path.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        path.add("https://media.example" + model.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();

                }
            });
        } else if (holder.getItemViewType() == 2) {
            // Code 2: simple job seeker listing. Besides the shared fields, it fills resume,
            // category name, owner name, age and work experience, each with "" appended so that
            // null shows as "null".
            final ViewHolderJobseekerSimple viewHolderJobseekerSimple = (ViewHolderJobseekerSimple) holder;
            EmploymentModel model = list.get(position);

            // A final alias of model, read by the click listeners below.
            final EmploymentModel model1 = model;

            viewHolderJobseekerSimple.resume.setText(model.resume + "");
            viewHolderJobseekerSimple.categoryName.setText(model.cat_name + "");
            viewHolderJobseekerSimple.title.setText(model.title + "");
            viewHolderJobseekerSimple.ownerName.setText(model.owner_name + "");
            viewHolderJobseekerSimple.ownerAge.setText(model.owner_age + "");
            viewHolderJobseekerSimple.workExperience.setText(model.work_experience + "");

            viewHolderJobseekerSimple.city.setText(model.city_name + "");

            // Requires the same 16-character minimum on created_at_jalali as the other branches.
            viewHolderJobseekerSimple.date.setText(model.created_at_jalali.substring(11, 16) + "");

            if (model.description != null && !model.description.equals("null"))
                viewHolderJobseekerSimple.description.setText(model.description);
            else viewHolderJobseekerSimple.description.setText("");

            if (model.time != null && !model.time.equals("null"))
                viewHolderJobseekerSimple.time.setText(model.time);
            else viewHolderJobseekerSimple.time.setText("");
            if (model.salary != null && !model.salary.equals("null"))
                viewHolderJobseekerSimple.salary.setText(model.salary);
            else viewHolderJobseekerSimple.salary.setText("");
            if (model.address != null && !model.address.equals("null"))
                viewHolderJobseekerSimple.address.setText(model.address);
            else viewHolderJobseekerSimple.address.setText("");
            if (model.views != null && !model.views.equals("null")) {
                float views = Float.parseFloat(model.views + "");
                if (views >= 1000) {
                    viewHolderJobseekerSimple.views.setText(String.format("%.1f", (views / 1000)) + "k");
                } else {
                    viewHolderJobseekerSimple.views.setText(model.views + "");
                }
            }

            viewHolderJobseekerSimple.phone.setText(model.phone + "");
            viewHolderJobseekerSimple.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the phone through model1, captured at bind time.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model1.phone));
                    activity.startActivity(intent);
                }
            });

            if (model.isWish) {
                viewHolderJobseekerSimple.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolderJobseekerSimple.bookmarkButton.setAlpha((float) 1);
            } else {
                viewHolderJobseekerSimple.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolderJobseekerSimple.bookmarkButton.setAlpha((float) 0.5);

            }


            // Photo visibility follows the code 1 rules: a single photo hides the second slot with
            // GONE.
            viewHolderJobseekerSimple.extra.setVisibility(View.VISIBLE);
            if (model.path.size() == 0) {
                viewHolderJobseekerSimple.firstPhoto.setVisibility(View.GONE);
                viewHolderJobseekerSimple.secondPhoto.setVisibility(View.GONE);
                viewHolderJobseekerSimple.thirdPhoto.setVisibility(View.GONE);
                viewHolderJobseekerSimple.extra.setVisibility(View.GONE);

            } else if (model.path.size() == 1) {
                viewHolderJobseekerSimple.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.secondPhoto.setVisibility(View.GONE);
                viewHolderJobseekerSimple.thirdPhoto.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolderJobseekerSimple.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.thirdPhoto.setVisibility(View.GONE);
            } else {
                viewHolderJobseekerSimple.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.thirdPhoto.setVisibility(View.VISIBLE);

            }


            if (model.path.size() >= 1) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderJobseekerSimple.firstPhoto);


            }
            if (model.path.size() >= 2) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderJobseekerSimple.secondPhoto);


            }
            if (model.path.size() >= 3) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderJobseekerSimple.thirdPhoto);

            }

            viewHolderJobseekerSimple.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareEmployment(model1.title, model1.phone);
                }
            });

            viewHolderJobseekerSimple.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Bookmark forwarding uses model1's id and flag and the bind-time position.
                    addToWishList(model1.id,model1.isWish,position);

                }
            });

            // The three photo handlers again build the same list of up to three URLs from model1.
            viewHolderJobseekerSimple.firstPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model1.path.size() > 0) {
                        path.add("https://media.example" + model1.path.get(0));
                    }
                    if (model1.path.size() > 1) {
                        path.add("https://media.example" + model1.path.get(1));
                    }
                    if (model1.path.size() > 2) {
                        path.add("https://media.example" + model1.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();
                }
            });

            viewHolderJobseekerSimple.secondPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model1.path.size() > 0) {
                        path.add("https://media.example" + model1.path.get(0));
                    }
                    if (model1.path.size() > 1) {
                        path.add("https://media.example" + model1.path.get(1));
                    }
                    if (model1.path.size() > 2) {
                        path.add("https://media.example" + model1.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();
                }
            });

            viewHolderJobseekerSimple.thirdPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model1.path.size() > 0) {
                        path.add("https://media.example" + model1.path.get(0));
                    }
                    if (model1.path.size() > 1) {
                        path.add("https://media.example" + model1.path.get(1));
                    }
                    if (model1.path.size() > 2) {
                        path.add("https://media.example" + model1.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();

                }
            });
        } else if (holder.getItemViewType() == 3) {
            // Code 3: gold job seeker listing. The steps match code 2 field for field, against the
            // gold job seeker layout.
            final ViewHolderJobseekerGold viewHolderJobseekerGold = (ViewHolderJobseekerGold) holder;
            EmploymentModel model = list.get(position);

            final EmploymentModel model1 = model;

            viewHolderJobseekerGold.resume.setText(model.resume + "");
            viewHolderJobseekerGold.categoryName.setText(model.cat_name + "");
            viewHolderJobseekerGold.title.setText(model.title + "");
            viewHolderJobseekerGold.ownerName.setText(model.owner_name + "");
            viewHolderJobseekerGold.ownerAge.setText(model.owner_age + "");
            viewHolderJobseekerGold.workExperience.setText(model.work_experience + "");

            viewHolderJobseekerGold.city.setText(model.city_name + "");

            viewHolderJobseekerGold.date.setText(model.created_at_jalali.substring(11, 16) + "");

            if (model.description != null && !model.description.equals("null"))
                viewHolderJobseekerGold.description.setText(model.description);
            else viewHolderJobseekerGold.description.setText("");

            if (model.time != null && !model.time.equals("null"))
                viewHolderJobseekerGold.time.setText(model.time);
            else viewHolderJobseekerGold.time.setText("");
            if (model.salary != null && !model.salary.equals("null"))
                viewHolderJobseekerGold.salary.setText(model.salary);
            else viewHolderJobseekerGold.salary.setText("");
            if (model.address != null && !model.address.equals("null"))
                viewHolderJobseekerGold.address.setText(model.address);
            else viewHolderJobseekerGold.address.setText("");
            if (model.views != null && !model.views.equals("null")) {
                float views = Float.parseFloat(model.views + "");
                if (views >= 1000) {
                    viewHolderJobseekerGold.views.setText(String.format("%.1f", (views / 1000)) + "k");
                } else {
                    viewHolderJobseekerGold.views.setText(model.views + "");
                }
            }

            viewHolderJobseekerGold.phone.setText(model.phone + "");
            viewHolderJobseekerGold.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model1.phone));
                    activity.startActivity(intent);
                }
            });

            if (model.isWish) {
                viewHolderJobseekerGold.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolderJobseekerGold.bookmarkButton.setAlpha((float) 1);
            } else {
                viewHolderJobseekerGold.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolderJobseekerGold.bookmarkButton.setAlpha((float) 0.5);

            }


            viewHolderJobseekerGold.extra.setVisibility(View.VISIBLE);
            if (model.path.size() == 0) {
                viewHolderJobseekerGold.firstPhoto.setVisibility(View.GONE);
                viewHolderJobseekerGold.secondPhoto.setVisibility(View.GONE);
                viewHolderJobseekerGold.thirdPhoto.setVisibility(View.GONE);
                viewHolderJobseekerGold.extra.setVisibility(View.GONE);

            } else if (model.path.size() == 1) {
                viewHolderJobseekerGold.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.secondPhoto.setVisibility(View.GONE);
                viewHolderJobseekerGold.thirdPhoto.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolderJobseekerGold.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.thirdPhoto.setVisibility(View.GONE);
            } else {
                viewHolderJobseekerGold.firstPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.secondPhoto.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.thirdPhoto.setVisibility(View.VISIBLE);

            }


            if (model.path.size() >= 1) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderJobseekerGold.firstPhoto);


            }
            if (model.path.size() >= 2) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderJobseekerGold.secondPhoto);


            }
            if (model.path.size() >= 3) {
                Glide.with(mContext)
                        .load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolderJobseekerGold.thirdPhoto);

            }

            viewHolderJobseekerGold.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareEmployment(model1.title, model1.phone);
                }
            });

            viewHolderJobseekerGold.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(model1.id,model1.isWish,position);

                }
            });

            // Builds the same shared slider list as in the other branches.
            viewHolderJobseekerGold.firstPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model1.path.size() > 0) {
                        path.add("https://media.example" + model1.path.get(0));
                    }
                    if (model1.path.size() > 1) {
                        path.add("https://media.example" + model1.path.get(1));
                    }
                    if (model1.path.size() > 2) {
                        path.add("https://media.example" + model1.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();
                }
            });

            viewHolderJobseekerGold.secondPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model1.path.size() > 0) {
                        path.add("https://media.example" + model1.path.get(0));
                    }
                    if (model1.path.size() > 1) {
                        path.add("https://media.example" + model1.path.get(1));
                    }
                    if (model1.path.size() > 2) {
                        path.add("https://media.example" + model1.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();
                }
            });

            viewHolderJobseekerGold.thirdPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<String> path = new ArrayList<>();
                    if (model1.path.size() > 0) {
                        path.add("https://media.example" + model1.path.get(0));
                    }
                    if (model1.path.size() > 1) {
                        path.add("https://media.example" + model1.path.get(1));
                    }
                    if (model1.path.size() > 2) {
                        path.add("https://media.example" + model1.path.get(2));
                    }

                    new ShowSliderHelper(mContext, path).show();

                }
            });
        }
    }


    /**
     * Inflates one of four layouts for the code from getItemViewType, using parent for layout
     * params but with attachToRoot false, because the RecyclerView adds the row itself. Codes 0, 1
     * and 2 are matched exactly; any other value, including 3, gets the gold job seeker layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflation uses the stored mContext rather than the parent's context, so the row's theme
        // comes from that context.
        if (viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_simple, parent, false);
            return new ViewHolderEmploSimple(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_gold, parent, false);
            return new ViewHolderEmploGold(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker, parent, false);
            return new ViewHolderJobseekerSimple(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker_gold, parent, false);
            return new ViewHolderJobseekerGold(v);
        }

    }


    /**
     * Each time a row is attached, the id of the item at its layout position is passed to
     * employmentInterface.setView. This runs again whenever a row is re-attached, so one item can
     * be reported many times as it scrolls in and out.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // getLayoutPosition can be -1 or point past a list that has just shrunk; the resulting
            // exception is caught and only logged at info level.
            employmentInterface.setView(list.get(holder.getLayoutPosition()).id);
        }catch (Exception e){
            Log.i("sam", e.toString());
        }
    }

    /**
     * The owner must call this once a requested page has been added; until then the scroll
     * listener sends no further load-more requests.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Can be set before or after construction, because the scroll listener reads the field on each
     * callback. Passing null stops the calls but still lets the loading flag be set.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds the views of the simple employment row, looked up once by id. An id missing from the
     * layout leaves its field null, and the bind code then fails on it. Any exception during
     * lookup is printed, and the holder keeps whatever fields were set before it.
     */
    private class ViewHolderEmploSimple extends RecyclerView.ViewHolder {

        TextView title, city, date, description, time, salary, address, phone, views, extra;
        ImageView firstPhoto, secondPhoto, thirdPhoto, shareButton, bookmarkButton;

        private ViewHolderEmploSimple(View itemView) {
            super(itemView);
            try {
                TextView categoryName = itemView.findViewById(R.id.tvCategoryName);
                title = (TextView) itemView.findViewById(R.id.tvTitle);
                city = itemView.findViewById(R.id.tvCity);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = (TextView) itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);
                LinearLayout fullPicLayout = itemView.findViewById(R.id.ll_fullpic);

                TextView tv1 = itemView.findViewById(R.id.tv__1);
                TextView tv2 = itemView.findViewById(R.id.tv__2);
                TextView tv3 = itemView.findViewById(R.id.tv__3);
                TextView tv4 = itemView.findViewById(R.id.tv__4);
                extra = itemView.findViewById(R.id.tv__5);
                firstPhoto = itemView.findViewById(R.id.imageView1);
                secondPhoto = itemView.findViewById(R.id.imageView2);
                thirdPhoto = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Same lookups as the simple employment holder, run against the gold employment layout.
     */
    private class ViewHolderEmploGold extends RecyclerView.ViewHolder {

        TextView title, city, date, description, time, salary, address, phone, views, extra;
        ImageView firstPhoto, secondPhoto, thirdPhoto, shareButton, bookmarkButton;

        private ViewHolderEmploGold(View itemView) {
            super(itemView);
            try {
                TextView categoryName = itemView.findViewById(R.id.tvCategoryName);
                TextView special = itemView.findViewById(R.id.tvSpecial);
                city = itemView.findViewById(R.id.tvCity);
                title = (TextView) itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = (TextView) itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);
                LinearLayout fullPicLayout = itemView.findViewById(R.id.ll_fullpic);

                TextView tv1 = itemView.findViewById(R.id.tv__1);
                TextView tv2 = itemView.findViewById(R.id.tv__2);
                TextView tv3 = itemView.findViewById(R.id.tv__3);
                TextView tv4 = itemView.findViewById(R.id.tv__4);
                extra = itemView.findViewById(R.id.tv__5);
                firstPhoto = itemView.findViewById(R.id.imageView1);
                secondPhoto = itemView.findViewById(R.id.imageView2);
                thirdPhoto = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Adds resume, owner name, category, work experience and age to the shared row fields, looked
     * up in the job seeker layout.
     */
    private class ViewHolderJobseekerSimple extends RecyclerView.ViewHolder {

        TextView title, resume;
        TextView categoryName, ownerName, ownerAge, workExperience;
        TextView city, date, description, time, salary, address, phone, views, extra;
        ImageView firstPhoto, secondPhoto, thirdPhoto, shareButton, bookmarkButton;

        private ViewHolderJobseekerSimple(View itemView) {
            super(itemView);
            try {
                resume = itemView.findViewById(R.id.tvResume);
                ownerName = itemView.findViewById(R.id.tvName);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                workExperience = itemView.findViewById(R.id.tvWorkExperience);
                ownerAge = itemView.findViewById(R.id.tvAge);
                TextView special = itemView.findViewById(R.id.tvSpecial);
                city = itemView.findViewById(R.id.tvCity);
                title = (TextView) itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = (TextView) itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);


                TextView tv1 = itemView.findViewById(R.id.tv__1);
                TextView tv2 = itemView.findViewById(R.id.tv__2);
                TextView tv3 = itemView.findViewById(R.id.tv__3);
                TextView tv4 = itemView.findViewById(R.id.tv__4);
                extra = itemView.findViewById(R.id.tv__5);
                firstPhoto = itemView.findViewById(R.id.imageView1);
                secondPhoto = itemView.findViewById(R.id.imageView2);
                thirdPhoto = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Same fields and lookups as the simple job seeker holder, run against the gold job seeker
     * layout.
     */
    private class ViewHolderJobseekerGold extends RecyclerView.ViewHolder {

        TextView title, resume;
        TextView categoryName, ownerName, ownerAge, workExperience;
        TextView city, date, description, time, salary, address, phone, views, extra;
        ImageView firstPhoto, secondPhoto, thirdPhoto, shareButton, bookmarkButton;

        private ViewHolderJobseekerGold(View itemView) {
            super(itemView);
            try {
                resume = itemView.findViewById(R.id.tvResume);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                ownerName = itemView.findViewById(R.id.tvName);
                workExperience = itemView.findViewById(R.id.tvWorkExperience);
                ownerAge = itemView.findViewById(R.id.tvAge);
                TextView special = itemView.findViewById(R.id.tvSpecial);
                city = itemView.findViewById(R.id.tvCity);
                title = (TextView) itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = (TextView) itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);

                TextView tv1 = itemView.findViewById(R.id.tv__1);
                TextView tv2 = itemView.findViewById(R.id.tv__2);
                TextView tv3 = itemView.findViewById(R.id.tv__3);
                TextView tv4 = itemView.findViewById(R.id.tv__4);
                extra = itemView.findViewById(R.id.tv__5);
                firstPhoto = itemView.findViewById(R.id.imageView1);
                secondPhoto = itemView.findViewById(R.id.imageView2);
                thirdPhoto = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Builds a four-line plain text message (title, phone, a fixed line of text, then the app link
     * string resource) and offers it through the system share chooser. A null title or phone
     * appears as "null" through string concatenation.
     */
    public void shareEmployment(String title, String phone) {
        String sharebody = title;
        sharebody += "\n";
        sharebody += phone;
        sharebody += "\n";
        sharebody += "میتونی جزئیات آگهی رو در برنامه نمونه (نمونه‌یار) ببینی";
        sharebody += "\n";
        sharebody += mContext.getResources().getString(R.string.link_app);
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
        // message; the subject extra is a fixed string.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_SUBJECT, "آگهی کاریابی");
        share.putExtra(Intent.EXTRA_TEXT, sharebody);

        // Wrapping the intent in a chooser shows the app picker on every share, with a fixed
        // title, even when the user has set a default app for text/plain.
        mContext.startActivity(Intent.createChooser(share, "ارسال آگهی"));
    }



    /**
     * Removes the item at index i from the shared list and animates its removal. An i outside 0 to
     * size - 1 throws IndexOutOfBoundsException before any notification is sent.
     */
    public void updateWish(int i){
        list.remove(i);
        notifyItemRemoved(i);

        // The full refresh rebinds every visible row, so rows after i get their new, shifted
        // positions in their bookmark handlers.
        notifyDataSetChanged();
    }

}
