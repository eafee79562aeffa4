/*
 * Shows a paged list of top-rated TV shows fetched as JSON from TMDB's tv/top_rated endpoint
 * through a Volley queue, with a native ad row at the sixth position. onCreateView sets up the
 * RecyclerView and the queue, and loaddata() requests page 1, which builds a new list and a new
 * adapter. Reaching the last fully visible row makes the scroll listener call loaddata(int) for
 * the next page, whose results are appended to the same list. The listeners and the adapter share
 * count, loading and countdata, and page 1 resets them. onDestroyView cancels every queued request
 * and stops the queue.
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
import movie.tvshow.details.two.uifront.activity.TvshowDetailsActivity;
import movie.tvshow.details.two.uifront.model.DataModel;
import movie.tvshow.details.two.uifront.utility.Static;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter casts its Context to Activity to build the ad view, so the fragment has to be hosted
 * by an activity.
 */
public class Tab_tv_toprated extends Fragment {

    RecyclerView recyclerView;
    View v;
    ListAdapter listAdapter;
    /**
     * The adapter receives this very list, so rows appended by later pages reach it directly. Page
     * 1 replaces the list and the adapter at the same time, which keeps them matched.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    /**
     * Holds the last parsed result; it is replaced on every loop pass.
     */
    JSONObject jsonPart;
    private RequestQueue mRequestQueue;
    ProgressBar pbar;
    /**
     * The page requested last. The scroll guard lets it go from 5 to 6, so at most pages 1 to 6
     * are fetched.
     */
    int count = 1;
    /**
     * True while a page after the first is on its way, so scrolling asks for no other page.
     */
    boolean loading = false;
    /**
     * Counts the placeholder inserts made for the ad row, so only one insert happens per list.
     * Page 1 builds a new list and sets it back to 0.
     */
    int countdata = 0;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adViewL;
    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private String TAG =  Tab_tv_toprated.class.getSimpleName()+"--> ";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab_tv_toprated, container,false);
        recyclerView = v.findViewById(R.id.recycleview_tab_tv_toprated);
        // The scroll listener casts the layout manager to LinearLayoutManager, so the two must
        // match.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new Volley queue is made each time the view is created, and stopped in
        // onDestroyView. Volley delivers responses on
        // the main thread, so the listeners below may update views directly.
        mRequestQueue = Volley.newRequestQueue(getContext());
        pbar = v.findViewById(R.id.prograssbar_tab_tv_toprated);
        // The listener is in place before page 1 is requested, so it can act as soon as rows
        // appear.
        initScrollListener();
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
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: with count at 5 the check passes, count becomes 6 and page 6 is
                // fetched; from then on 6 <= 5 fails and scrolling requests nothing.
                if (count <=5 && !loading){
                    // The bottom is reached when the last completely visible position equals the
                    // last list index; the index counts the ad placeholder too.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == arrayList.size() - 1) {
                        //bottom of list!
                        count++;
                        // Set before queuing, so onScrolled calls that arrive while the page is
                        // loading do not start another request.
                        loading = true;
                        loaddata(count);
                    }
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
        // Stopping after the cancel ends the queue's worker threads together with the view.
        mRequestQueue.stop();
    }
    /**
     * Requests page 1 and rebuilds the list and the adapter from scratch. Only onCreateView calls
     * it.
     */
    public void loaddata() {
        try {
            String url = "https://api.themoviedb.org/3/tv/top_rated?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1";
            // The regex swaps the text between api_key= and the next '&' for ***, so the logged
            // URL carries no key.
            Log.i("url-->", url.replaceAll("api_key=[^&]*", "api_key=***"));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url,null,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray jsonArray = response.getJSONArray("results");
                        // A new list is built and the counters return to their start values, so
                        // each new view starts paging from 1.
                        arrayList = new ArrayList<>();
                        count = 1;
                        countdata = 0;
                        loading = false;
                        for(int i = 0; i < jsonArray.length(); i++){
                            jsonPart = jsonArray.getJSONObject(i);
                            DataModel dataModel = new DataModel();
                            // The year is the part before the first '-': for example, "2011-04-17"
                            // splits into "2011", "04", "17", and the subtitle becomes "Name
                            // (2011)".
                            String release_date = jsonPart.getString("first_air_date");
                            String[] separated = release_date.split("-");
                            String year = separated[0];
                            // getString returns numeric JSON values such as id and the vote fields
                            // as text.
                            dataModel.setId(jsonPart.getString("id"));
                            dataModel.setOriginal_title(jsonPart.getString("original_name")+" ("+year+")");
                            dataModel.setRelease_date(jsonPart.getString("first_air_date"));
                            dataModel.setTitle(jsonPart.getString("name"));
                            dataModel.setVote_average(jsonPart.getString("vote_average"));
                            dataModel.setVote_count(jsonPart.getString("vote_count"));
                            // poster_path is added to the w300 image base URL, giving Glide a
                            // complete URL.
                            dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));
                            arrayList.add(dataModel);
                        }
                        // A new adapter is needed because the previous one still refers to the
                        // replaced list.
                        listAdapter = new ListAdapter(getContext(),arrayList);
                        recyclerView.setAdapter(listAdapter);
                        // The progress bar is hidden here only when page 1 parses; if a
                        // JSONException is thrown, it stays visible.
                        pbar.setVisibility(View.INVISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The progress bar goes and the user is told. For later pages count has
                    // already moved on, so a failed page is not requested again.
                    error.printStackTrace();
                    pbar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();

                }
            });
            mRequestQueue.add(jsonObjectRequest);
        }catch (Exception e){

        }
    }

    /**
     * Appends page count to the current list. The scroll listener has already raised count and set
     * loading.
     */
    public void loaddata(int count) {
        try {
            String url = "https://api.themoviedb.org/3/tv/top_rated?api_key=YOUR_TMDB_API_KEY&language=en-US&page="+count;
            Log.i("url-->", url.replaceAll("api_key=[^&]*", "api_key=***"));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url,null,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Cleared before parsing, so even a malformed response lets scrolling request
                    // the next page.
                    loading = false;
                    try {
                        JSONArray jsonArray = response.getJSONArray("results");
                        for(int i = 0; i < jsonArray.length(); i++){
                            jsonPart = jsonArray.getJSONObject(i);
                            DataModel dataModel = new DataModel();
                            String release_date = jsonPart.getString("first_air_date");
                            String[] separated = release_date.split("-");
                            String year = separated[0];
                            dataModel.setId(jsonPart.getString("id"));
                            dataModel.setOriginal_title(jsonPart.getString("original_name")+" ("+year+")");
                            dataModel.setRelease_date(jsonPart.getString("first_air_date"));
                            // Titles from later pages get a " (TV)" suffix, which page 1 titles
                            // lack.
                            dataModel.setTitle(jsonPart.getString("name")+" (TV)");
                            dataModel.setVote_average(jsonPart.getString("vote_average"));
                            dataModel.setVote_count(jsonPart.getString("vote_count"));
                            dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));
                            arrayList.add(dataModel);
                        }
                        // The new rows come after the existing ones, and the whole list is
                        // redrawn. This relies on listAdapter already wrapping this list from page
                        // 1.
                        listAdapter.notifyDataSetChanged();
                        pbar.setVisibility(View.INVISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    loading = false;
                    Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            mRequestQueue.add(jsonObjectRequest);
        }catch (Exception e){

        }
    }

    /**
     * Draws the rows of the shared list: position 5 always gets an ad view, and every other
     * position gets a show row.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        ArrayList<DataModel> arrayList;
        public class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_comman_native;

            public AdViewHolder(View view) {
                super(view);
                ll_comman_native = view.findViewById(R.id.ll_comman_native);
            }
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title,original_title,vote_average,vote_count;
            ImageView poster_path;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                original_title = view.findViewById(R.id.originalTitle);
                vote_average = view.findViewById(R.id.voteAverage);
                vote_count = view.findViewById(R.id.voteCount);
                poster_path = view.findViewById(R.id.list_image);
            }
        }
        public ListAdapter(Context context,ArrayList<DataModel> arrayList){
            this.context = context;
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is returned only for position 5, where the ad layout is inflated.
            if (viewType == 1) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.native_banner, parent, false);
                return new AdViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
                return new MyViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Show rows take the entry at the same index, so every show after the placeholder
            // appears one row lower.
            if (getItemViewType(position) == 0) {
                final DataModel dataModel = arrayList.get(position);
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.title.setText(dataModel.getTitle());
                myViewHolder.original_title.setText(dataModel.getOriginal_title());
                myViewHolder.vote_average.setText(dataModel.getVote_average());
                myViewHolder.vote_count.setText(dataModel.getVote_count());
                // Glide shows the launcher icon until the poster arrives, and keeps it if the load
                // fails.
                Glide.with(context).load(dataModel.getPoster_path()).placeholder(R.mipmap.ic_launcher).into(myViewHolder.poster_path);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TvshowDetailsActivity.class);
                        // The id goes in as a string under "tvshow_id". startActivity is the
                        // enclosing fragment's method, reached through the inner-class link.
                        intent.putExtra("tvshow_id",String.valueOf(dataModel.getId()));
                        startActivity(intent);

                    }
                });
            } else {
                // Insert an empty entry once so the ad row does not hide a list item
                if (countdata<1) {
                    DataModel native_model = new DataModel();
                    // Adding at index 5 moves the show that was there to index 6, so it is drawn
                    // on the following row.
                    arrayList.add(position, native_model);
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
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                // Every bind of the ad row creates and loads a new ad view for the top-rated-tab
                // zone from Static.
                AdMostView adMostView = new AdMostView((Activity) context, Static.TabTvshowTopratedNative, new AdMostViewListener() {
                    @Override
                    public void onReady(String network, int ecpm, View nativeLayout) {
                        Log.i(TAG, "native success");
                        adViewHolder.ll_comman_native.removeAllViews();
                        // A view may have only one parent, and addView throws if nativeLayout is
                        // still attached, so any old parent is emptied first.
                        if (nativeLayout.getParent() != null) {
                            if (nativeLayout.getParent() instanceof ViewGroup)
                                ((ViewGroup) (nativeLayout.getParent())).removeAllViews();
                        }
                        adViewHolder.ll_comman_native.addView(nativeLayout);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        Log.i(TAG, "native faild " + errorCode);
                    }

                    @Override
                    public void onClick(String network) {

                    }
                }, null);
                adMostView.load();
            }

        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder entry after it has been added.
            return arrayList.size();
        }
        @Override
        public int getItemViewType(int position) {
            // For example, indices 0 to 4 and 6 onward give 0, and only index 5 gives 1.
            if (position == 5) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
