/*
 * Lists movies now playing from the TMDB API in a RecyclerView, with paging as the user scrolls.
 * onCreateView builds the Volley queue and calls loaddata(), which fetches page 1 and replaces the
 * list, the adapter and the paging state. A scroll listener calls loaddata(int) when the last row
 * is fully visible; that version appends to the same list the adapter holds and notifies it. The
 * inner ListAdapter reads the fragment's countdata, recyclerView and TAG, shows a native ad row at
 * position 5, and opens MovieDetailsActivity with the tapped movie's id.
 */
package movie.tvshow.details.two.uifront.fragment;

import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostViewListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.activity.MovieDetailsActivity;
import movie.tvshow.details.two.uifront.model.DataModel;
import movie.tvshow.details.two.uifront.utility.Static;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_movie_nowplaying extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View v;
    RecyclerView recyclerView;
    /**
     * Holds whichever result object is being parsed; each loop overwrites it.
     */
    JSONObject jsonPart;
    /**
     * The same list object is handed to ListAdapter by loaddata(), so appending here adds rows to
     * the adapter.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    private RequestQueue mRequestQueue;
    /**
     * loaddata() puts it back to 1; the scroll listener raises it before each further page.
     */
    int count = 1; // current page
    /**
     * True while a page after the first is on its way, so scrolling asks for no other page.
     */
    boolean loading = false;

    ProgressBar pbar;
    /**
     * Replaced by each loaddata(); loaddata(int) notifies this adapter, so later pages rely on
     * page 1 having set it.
     */
    ListAdapter listAdapter;
    /**
     * This field lives on the fragment, not the adapter. loaddata() sets it back to 0 with each
     * new list, so the list's first bind of the ad row inserts its placeholder.
     */
    int countdata = 0;
    //-------------------------  TAG  ---------------------------------------

    private String TAG = "Tab_movie_nowplaying" + "--> ";

    //-------------------------  Native Banner  ---------------------------------------

    private NativeBannerAd nativeBannerAd;
    private LinearLayout adViewL;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;


    public Tab_movie_nowplaying() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        v = inflater.inflate(R.layout.tab_movie_nowplaying, container, false);
        recyclerView = v.findViewById(R.id.recycleview_tab_movie_nowplaying);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before loaddata() below, which adds its request to this queue.
        mRequestQueue = Volley.newRequestQueue(getContext());
        // Shown until the first answer arrives; both load paths hide it.
        pbar = v.findViewById(R.id.prograssbar_tab_movie_nowplaying);


        loaddata();
        initScrollListener();

        return v;
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Asks for a page only while count is at most 5 and none is in flight, and only
                // when the last list row, placeholder included, is fully visible. Count goes 1 to
                // 2, then on to 6, so pages 2 through 6 can load, five in all; at 6 the test
                // fails.
                if (count <=5 && !loading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == arrayList.size() - 1) {
                    // Raised before the request, so the number sent is the next page.
                    count++;
                    // Set before the request so further scroll events before the answer cannot
                    // start a second one.
                    loading = true;
                    loaddata(count);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No answer reaches a destroyed view; onCreateView makes a new queue for the next one.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // Stops the queue's dispatchers once every request has been cancelled.
        mRequestQueue.stop();
    }


    public void loaddata() {
        try {
            // Always asks for page 1; later pages go through loaddata(int).
            String url = "https://api.themoviedb.org/3/movie/now_playing?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1";
            Log.i("--> Now Playing url", url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            try {
                                JSONArray array = object.getJSONArray("results");
                                // A new list, so the adapter built below does not share rows with
                                // any earlier adapter.
                                arrayList = new ArrayList<>();
                                // Resets paging, the placeholder flag and the in-flight flag, so
                                // the fresh list starts from page 1 with its ad slot not yet
                                // filled.
                                count = 1;
                                countdata = 0;
                                loading = false;
                                for (int i = 0; i < array.length(); i++) {
                                    jsonPart = array.getJSONObject(i);

                                    DataModel dataModel = new DataModel();
                                    String date = jsonPart.getString("release_date");
                                    // release_date is expected as YYYY-MM-DD, so the first piece
                                    // is the year; an empty date gives one empty piece and a title
                                    // ending in " ()".
                                    String[] parts = date.split("-");
                                    String year = parts[0];

                                    dataModel.setId(jsonPart.getString("id"));
                                    // The year is appended in parentheses to the original title
                                    // for display.
                                    dataModel.setOriginal_title(jsonPart.getString("original_title") + " (" + year + ")");
                                    dataModel.setRelease_date(jsonPart.getString("release_date"));
                                    dataModel.setTitle(jsonPart.getString("title"));
                                    dataModel.setVote_average(jsonPart.getString("vote_average"));
                                    dataModel.setVote_count(jsonPart.getString("vote_count"));
                                    // poster_path is joined to a fixed base so Glide can load it
                                    // as a full URL.
                                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));

                                    arrayList.add(dataModel);

                                }
                                // The fragment's list is passed by reference, so later pages
                                // appended to it reach this adapter.
                                listAdapter = new ListAdapter(getContext(), arrayList);

                                recyclerView.setAdapter(listAdapter);

                                // Hidden after a successful parse, or by a network error.
                                pbar.setVisibility(View.INVISIBLE);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Also hides the spinner on failure, so it does not stay on screen.
                    error.printStackTrace();
                    pbar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            mRequestQueue.add(jsonObjectRequest);

        } catch (Exception ex) {

        }
    }

    //load more movie data
    public void loaddata(int currentPage) {
        try {
            String url = "https://api.themoviedb.org/3/movie/now_playing?api_key=YOUR_TMDB_API_KEY&language=en-US&page="+currentPage;
            Log.i("--> url", url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            // Cleared before parsing, so the next page can be asked for even if
                            // this answer fails to parse.
                            loading = false;
                            try {
                                JSONArray array = object.getJSONArray("results");
                                for (int i = 0; i < array.length(); i++) {
                                    jsonPart = array.getJSONObject(i);

                                    DataModel dataModel = new DataModel();
                                    String date = jsonPart.getString("release_date");
                                    String[] parts = date.split("-");
                                    String year = parts[0];

                                    dataModel.setId(jsonPart.getString("id"));
                                    dataModel.setOriginal_title(jsonPart.getString("original_title") + " (" + year + ")");
                                    dataModel.setRelease_date(jsonPart.getString("release_date"));
                                    dataModel.setTitle(jsonPart.getString("title"));
                                    dataModel.setVote_average(jsonPart.getString("vote_average"));
                                    dataModel.setVote_count(jsonPart.getString("vote_count"));
                                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));

                                    // Appends to the list the current adapter holds, after the
                                    // placeholder if that is already in place.
                                    arrayList.add(dataModel);

                                }

                                // The whole list is redrawn, since the new rows were added to the
                                // adapter's own list.
                                listAdapter.notifyDataSetChanged();
                                pbar.setVisibility(View.INVISIBLE);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // count stays raised, so a page that failed is not asked for again; the next
                    // scroll moves on to the page after it.
                    loading = false;
                    Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            mRequestQueue.add(jsonObjectRequest);

        } catch (Exception ex) {

        }
    }

    //recycle view list adapter
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These fields hide the fragment's fields of the same names inside the adapter, but both
         * lists refer to the same object.
         */
        Context context;
        ArrayList<DataModel> arrayList;

        public ListAdapter(Context context, ArrayList<DataModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 comes only from getItemViewType at position 5.
            if (viewType == 1) {
                View v = LayoutInflater.from(context).inflate(R.layout.native_banner, parent, false);
                return new ListAdapter.AdViewHolder(v);
            }

            View view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
            return new ListAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {

                // Positions after 5 read the shifted list, so position 6 shows the movie first
                // stored at index 5.
                final DataModel dataModel = arrayList.get(position);

                ListAdapter.MyViewHolder viewHolder = (ListAdapter.MyViewHolder) holder;

                viewHolder.title.setText(dataModel.getTitle());
                viewHolder.original_title.setText(dataModel.getOriginal_title());
                viewHolder.vote_average.setText(dataModel.getVote_average());
                viewHolder.vote_count.setText(dataModel.getVote_count());

                Glide.with(context).load(dataModel.getPoster_path()).placeholder(R.mipmap.ic_launcher).into(viewHolder.poster_path);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MovieDetailsActivity.class);
                        // The id field is read directly and turned into a string for the
                        // "movie_id" extra.
                        intent.putExtra("movie_id",String.valueOf(dataModel.id) );
                        // Calls the fragment's startActivity, since this adapter is an inner
                        // class.
                        startActivity(intent);

                    }
                });

            } else {
                // insert a placeholder item once so the ad slot does not hide a movie
                if (countdata < 1) {
                    DataModel obj = new DataModel();
                    // Index 5 always binds as an ad, so this empty model is never shown as a
                    // movie.
                    arrayList.add(position, obj);
                    countdata++;
                    // Rows below are bound from the shifted list; the view is told of the one
                    // more row at the end once this bind is over.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemInserted(arrayList.size() - 1);
                        }
                    });
                }

                final ListAdapter.AdViewHolder adViewHolder = (ListAdapter.AdViewHolder) holder;
                AdMostViewListener listener = new AdMostViewListener() {
                    @Override
                    public void onReady(String network, int ecpm, View view) {
                        Log.i(TAG, "native success");
                        // A recycled ad holder may still show an earlier ad, so it is cleared
                        // before the new one goes in.
                        adViewHolder.ll_comman_native.removeAllViews();
                        // A view can have only one parent, and addView throws if the ad view is
                        // still attached to another layout.
                        if (view.getParent() != null) {
                            if (view.getParent() instanceof ViewGroup) {
                                ViewGroup vg = (ViewGroup) view.getParent();
                                vg.removeAllViews();
                            }
                        }
                        adViewHolder.ll_comman_native.addView(view);

                    }

                    @Override
                    public void onClick(String network) {

                    }

                    @Override
                    public void onFail(int errorCode) {
                        Log.i(TAG, "native faild " + errorCode);

                    }
                };

                // The context is the fragment's host, cast to Activity for AdMost; a new ad is
                // requested on each bind of this row.
                new AdMostView((Activity) context, Static.TabMovieNowPlayingNative, listener, null).load();


            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Only this slot shows an ad, so lists of fewer than six items have none.
            if (position == 5)
                return 1;

            return 0;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView title, original_title, vote_count, vote_average;
            ImageView poster_path;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                original_title = itemView.findViewById(R.id.originalTitle);
                vote_average = itemView.findViewById(R.id.voteAverage);
                vote_count = itemView.findViewById(R.id.voteCount);
                poster_path = itemView.findViewById(R.id.list_image);


            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_comman_native;

            public AdViewHolder(@NonNull View itemView) {
                super(itemView);
                ll_comman_native = itemView.findViewById(R.id.ll_comman_native);

            }

        }
    }
}
