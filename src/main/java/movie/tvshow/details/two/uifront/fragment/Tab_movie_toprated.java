/*
 * Shows a paged list of top rated movies from the TMDB movie API in a RecyclerView, with one
 * native ad row. onCreateView sets up the view and a Volley queue, adds the scroll listener, then
 * asks for page 1 through loaddata(); the listener asks for later pages through loaddata(int) once
 * the last row is fully shown. The page 1 answer builds a new list and adapter and resets the
 * paging fields; later answers append to that same list. The adapter turns position 5 into an ad
 * row and, on its first bind, inserts a blank item there so every movie keeps a visible row.
 * Tapping a movie opens the details screen with its id.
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
import androidx.annotation.Nullable;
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

public class Tab_movie_toprated extends Fragment {

    View v;
    RecyclerView recyclerView;
    ListAdapter listAdapter;
    /**
     * The result being parsed; each loop step overwrites it, so it ends as the last movie of the
     * latest page.
     */
    JSONObject jsonPart;
    /**
     * Shared by reference with the adapter: pages appended here and the placeholder inserted by
     * the adapter land in one list. The page 1 answer swaps in a new one.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();

    /**
     * Created in onCreateView and stopped in onDestroyView; every page request goes through it.
     */
    private RequestQueue mRequestQueue;
    private LinearLayout adViewL;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    /**
     * Last page asked for. Requests stop once it passes 5: the call that raises it from 5 to 6
     * asks for page 6, the last one the listener asks for.
     */
    int count = 1;
    /**
     * True while a page after the first is on its way, so scrolling asks for no other page.
     */
    boolean loading = false;
    /**
     * Hidden when a page has been parsed and when page 1 fails.
     */
    ProgressBar pbar;

    /**
     * Ensures only one placeholder is inserted for the ad row of a list. Page 1 builds a new list
     * and sets it back to 0.
     */
    int countdata = 0;
    /**
     * Prefix for the adapter's ad log lines.
     */
    private String TAG = "Tab_movie_toprated" + "--> ";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.tab_movie_toprated, container, false);

        recyclerView = v.findViewById(R.id.recycleview_tab_movie_toprated);
        // Must stay a LinearLayoutManager, since the scroll listener casts to that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The queue has to exist before loaddata() adds the first request.
        mRequestQueue = Volley.newRequestQueue(getContext());

        pbar = v.findViewById(R.id.prograssbar_tab_movie_toprated);

        initScrollListener();


        // Only the answer to this call creates the adapter; the RecyclerView stays empty until
        // then.
        loaddata();


        return v;
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: 20 movies plus the placeholder make 21 rows, so page 2 is asked when
                // row 20 is fully in view and loading is false.
                if (count <= 5 && !loading) {
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == arrayList.size() - 1) {
                        //bottom of list!+
                        count++;
                        // Raised before sending so scroll events during the call are ignored; the
                        // answer and the error path both lower it.
                        loading = true;
                        loaddata(count);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        mRequestQueue.stop();
    }

    public void loaddata() {
        try {
            // The logged address omits the api_key parameter of the real request.
            Log.i("url-->", "https://api.themoviedb.org/3/movie/top_rated?language=en-US&page=1");
            // This address always asks for page 1; later pages use loaddata(int).
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.themoviedb.org/3/movie/top_rated?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Without a results array this throws, and the catch leaves the previous
                        // list, paging fields and progress bar unchanged.
                        JSONArray results = response.getJSONArray("results");
                        // The fields are reset only after a results array has been read; countdata
                        // back at 0 lets the new list get its placeholder.
                        arrayList = new ArrayList<>();
                        count = 1;
                        countdata = 0;
                        loading = false;

                        for (int i = 0; i < results.length(); i++) {
                            jsonPart = results.getJSONObject(i);
                            DataModel dataModel = new DataModel();


                            // The year is whatever comes before the first dash, so "1994-09-23"
                            // gives "1994" and a title like "Name (1994)". An empty date gives
                            // "Name ()". A missing key throws and ends parsing for the rest of the
                            // page.
                            String relasedate = jsonPart.getString("release_date");
                            String[] splitstr = relasedate.split("-");
                            String year = splitstr[0];

                            dataModel.setId(jsonPart.getString("id"));
                            dataModel.setOriginal_title(jsonPart.getString("original_title") + " (" + year + ")");
                            dataModel.setRelease_date(jsonPart.getString("release_date"));
                            dataModel.setTitle(jsonPart.getString("title"));
                            dataModel.setVote_average(jsonPart.getString("vote_average"));
                            dataModel.setVote_count(jsonPart.getString("vote_count"));
                            // The relative poster_path is appended to the width-300 image base for
                            // Glide.
                            dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));
                            arrayList.add(dataModel);
                        }

                        // Each page 1 answer creates a new adapter over this list, and later pages
                        // add to this same list.
                        listAdapter = new ListAdapter(getContext(), arrayList);
                        recyclerView.setAdapter(listAdapter);
                        pbar.setVisibility(View.INVISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The progress bar goes and the user is told.
                    error.printStackTrace();
                    pbar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            mRequestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * The field is shadowed here; the caller passes the raised field, so this is the page asked
     * for.
     */
    public void loaddata(int count) {
        try {
            String url = "https://api.themoviedb.org/3/movie/top_rated?api_key=YOUR_TMDB_API_KEY&language=en-US&page=" + count;
            Log.i("url-->", "https://api.themoviedb.org/3/movie/top_rated?language=en-US&page=" + count);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Lowered before parsing, so a bad answer still lets the next bottom scroll
                    // send a request.
                    loading = false;
                    try {
                        JSONArray results = response.getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            jsonPart = results.getJSONObject(i);
                            DataModel dataModel = new DataModel();


                            String relasedate = jsonPart.getString("release_date");
                            String[] splitstr = relasedate.split("-");
                            String year = splitstr[0];

                            dataModel.setId(jsonPart.getString("id"));
                            dataModel.setOriginal_title(jsonPart.getString("original_title") + " (" + year + ")");
                            dataModel.setRelease_date(jsonPart.getString("release_date"));
                            dataModel.setTitle(jsonPart.getString("title"));
                            dataModel.setVote_average(jsonPart.getString("vote_average"));
                            dataModel.setVote_count(jsonPart.getString("vote_count"));
                            dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));
                            // New rows go after the placeholder, which stays at index 5.
                            arrayList.add(dataModel);
                        }

                        // listAdapter must come from a page 1 answer; a full refresh suits rows
                        // added only at the end.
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
                    // Lowered so scrolling can ask again; count is not lowered, so that request is
                    // for the page after the failed one. The progress bar is not touched.
                    loading = false;
                    Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            mRequestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }


    /**
     * Movie rows use list_row and the single ad row at position 5 uses native_banner. The list
     * comes from the fragment and is the same object it appends to.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Context context;
        ArrayList<DataModel> arrayList;

        public ListAdapter(Context context, ArrayList<DataModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // getItemViewType gives 1 only for position 5.
            if (viewType == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.native_banner, parent, false);
                return new AdViewHolder(view);
            }
            view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            if (getItemViewType(position) == 0) {


                // Index equals position; with the placeholder at 5, the sixth movie of page 1 now
                // sits at index 6.
                final DataModel dataModel = arrayList.get(position);

                MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.title.setText(dataModel.getTitle());
                viewHolder.original_title.setText(dataModel.getOriginal_title());
                viewHolder.vote_average.setText(dataModel.getVote_average());
                viewHolder.vote_count.setText(dataModel.getVote_count());

                Glide.with(context)
                        .load(dataModel.getPoster_path())
                        .placeholder(R.mipmap.ic_launcher)
                        .into(viewHolder.poster_path);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MovieDetailsActivity.class);
                        // getId() already holds the string read by getString; it is put under
                        // movie_id.
                        intent.putExtra("movie_id", String.valueOf(dataModel.getId()));
                        startActivity(intent);
                    }
                });


            } else {

                // insert a placeholder item once so the ad slot does not hide a movie
                if (countdata < 1) {
                    DataModel dataModel = new DataModel();
                    // Inserting at position 5 pushes the movie there to index 6 and shifts all
                    // later rows by one.
                    arrayList.add(position, dataModel);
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

                // Safe cast, since viewType 1 always gets an AdViewHolder from onCreateViewHolder.
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // A new ad view is created and loaded on every bind of this row, using the
                // placement id in Static; the cast needs the context to be the host Activity.
                new AdMostView((Activity) context, Static.TabMovieTopratedNative, new AdMostViewListener() {
                    @Override
                    public void onReady(String nw_id, int price, View view) {
                        Log.i(TAG, "native success");
                        // addView throws if the view still has a parent, so the container is
                        // cleared and the view is detached from any previous parent first.
                        adViewHolder.ll_comman_native.removeAllViews();
                        if (view.getParent() != null) {
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeAllViews();
                            }
                        }
                        adViewHolder.ll_comman_native.addView(view);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // A failed load leaves the container as it was, possibly empty.
                        Log.i(TAG, "native faild " + errorCode);
                    }

                    @Override
                    public void onClick(String network) {

                    }
                }, null).load();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the placeholder once it is inserted, so it is one above the number of movies.
            return arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The choice depends on the position alone; with 5 rows or fewer the ad row never
            // appears.
            if (position == 5) {
                return 1;
            } else {
                return 0;
            }
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title, original_title, vote_average, vote_count;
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
