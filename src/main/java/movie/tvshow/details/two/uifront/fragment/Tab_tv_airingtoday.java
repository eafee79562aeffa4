/*
 * Shows the TMDB airing-today TV list in a RecyclerView: page 1 is fetched when the view is made,
 * and up to five more pages are fetched as the user reaches the bottom. Requests go through a
 * Volley queue that lives as long as the view. FirstPageListener builds a fresh list and adapter,
 * and NextPageListener appends to that same list. The fields count, loading and countdata are
 * shared by the scroll listener, the response listeners and the adapter. They keep page requests
 * from overlapping and keep the ad placeholder from being inserted twice. The adapter puts an ad
 * view at position 5 and a show row everywhere else, and tapping a show row opens its details
 * screen.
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

public class Tab_tv_airingtoday extends Fragment {

    View v;
    ListAdapter listAdapter;
    RecyclerView recyclerView;
    private AdView adView;
    private RequestQueue mRequestQueue;
    private LinearLayout adViewL;
    /**
     * Holds the result row being parsed; both response listeners overwrite it for each element, so
     * its value only means something inside their loops.
     */
    JSONObject jsonPart;
    /**
     * Number of the last page asked for; it is 1 for the first request, and the scroll listener
     * raises it before each further request until it passes 5, so pages 2 to 6 can follow page 1.
     */
    int count = 1;
    /**
     * True while a page after the first is on its way, so scrolling asks for no other page.
     */
    boolean loading = false;
    /**
     * Becomes 1 once the adapter has inserted its placeholder row for the ad slot, so that insert
     * happens only once per list; FirstPageListener sets it back to 0 with each new list.
     */
    int countdata = 0;
    /**
     * Hidden by the response listeners once page 1 arrives or fails; a later page only hides it
     * again.
     */
    ProgressBar pbar;
    /**
     * After page 1 arrives, FirstPageListener hands this same list to ListAdapter and
     * NextPageListener appends to it, so both read one list.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private String TAG=Tab_tv_airingtoday.class.getSimpleName()+"--> ";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.tab_tv_airingtoday,container,false);

        recyclerView=v.findViewById(R.id.recycleview_tab_tv_airingtoday);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This queue is cancelled and stopped in onDestroyView, so it serves only this view.
        mRequestQueue = Volley.newRequestQueue(getContext());
        pbar=v.findViewById(R.id.prograssbar_tab_tv_airingtoday);

        initScrollListener();
        // Asks for page 1 only; every later page is requested from the scroll listener.
        loaddata();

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

                // The cast holds because onCreateView set a LinearLayoutManager on this list.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: count is 1 after page 1, so the first bottom reach asks for page 2;
                // after the request for page 6, count is 6, this test fails and no more pages are
                // asked for.
                if (count <= 5 && !loading) {
                    // The bottom counts as reached when the last fully shown row is the last entry
                    // of the shared list; for example, a list of 21 entries needs row 20 fully on
                    // screen.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == arrayList.size() - 1) {
                        //bottom of list!
                        count++;
                        // Set before the request, so scroll events during the wait fail the
                        // !loading test; NextPageListener and NextPageErrorListener clear it.
                        loading = true;
                        //======Page Loder===========
                        try {
                            loaddata(count);

                        } catch (Exception e) {

                        }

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

    /**
     * Requests page 1 and sends the answer to FirstPageListener, which replaces the list and
     * adapter; errors go to FirstPageErrorListener.
     */
    public void loaddata(){
        try {
            String url="https://api.themoviedb.org/3/tv/airing_today?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1";
            // the API key is kept out of the log
            Log.i("url-->",url.replaceAll("api_key=[^&]*","api_key=***"));
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new FirstPageListener(), new FirstPageErrorListener());
            mRequestQueue.add(jsonObjectRequest);

        }catch (Exception e){

        }
    }

    /**
     * Requests page c and sends the answer to NextPageListener, which appends to the current list
     * rather than replacing it.
     */
    public void loaddata(int c){
        try {
            String url="https://api.themoviedb.org/3/tv/airing_today?api_key=YOUR_TMDB_API_KEY&language=en-US&page="+c;
            // the API key is kept out of the log
            Log.i("url-->",url.replaceAll("api_key=[^&]*","api_key=***"));
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, null, new NextPageListener(), new NextPageErrorListener());
            mRequestQueue.add(jsonObjectRequest);

        }catch (Exception e){

        }
    }
    /**
     * Clears loading, so the next scroll to the bottom can send another request, and tells the
     * user.
     */
    private class NextPageErrorListener implements com.android.volley.Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            volleyError.printStackTrace();
            loading = false;
            Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Page 1 failed: the progress bar is hidden and a message is shown; nothing in this view asks
     * for page 1 again and no adapter is set.
     */
    private class FirstPageErrorListener implements com.android.volley.Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            volleyError.printStackTrace();
            pbar.setVisibility(View.INVISIBLE);
            Toast.makeText(getContext(), "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Adds each result of a later page to the shared list and then refreshes the adapter; it needs
     * listAdapter to be already set by FirstPageListener.
     */
    private class NextPageListener implements com.android.volley.Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            // Cleared before parsing, so even a reply that fails to parse lets scrolling ask
            // again.
            loading = false;

            //=======get data in ===Array==================
            try {
                JSONArray jsonArray=response.getJSONArray("results");


                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonPart = jsonArray.getJSONObject(i);
                    DataModel dataModel = new DataModel();

                    // Only the part of first_air_date before the first dash is kept and shown in
                    // brackets after original_name; for a year-month-day value, that part is the
                    // year.
                    String year=jsonPart.getString("first_air_date");
                    String [] dt=year.split("-");
                    String y=dt[0];

                    dataModel.setId(jsonPart.getString("id"));
                    dataModel.setOriginal_title(jsonPart.getString("original_name")+" ("+y+")");
                    dataModel.setRelease_date(jsonPart.getString("first_air_date"));
                    // Rows from later pages get " (TV)" added to the title; FirstPageListener's
                    // page 1 rows do not.
                    dataModel.setTitle(jsonPart.getString("name")+" (TV)");
                    dataModel.setVote_average(jsonPart.getString("vote_average"));
                    dataModel.setVote_count(jsonPart.getString("vote_count"));
                    // The image base address with the w300 size is put in front of poster_path to
                    // give a full image address.
                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300"+jsonPart.getString("poster_path"));
                    arrayList.add(dataModel);
                }
                // Rebinds every row, including the ad slot at position 5, which starts a new ad
                // load; countdata stays 1, so no second placeholder is added.
                listAdapter.notifyDataSetChanged();
                pbar.setVisibility(View.INVISIBLE);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }
    /**
     * Builds the list from page 1 and attaches a new adapter over it, and resets the paging and ad
     * state so that later pages and the ad placeholder start again for this list.
     */
    private class FirstPageListener implements com.android.volley.Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            try {
                JSONArray jsonArray=response.getJSONArray("results");
                // The field and the adapter must point to the same list, because NextPageListener
                // appends to the field and only calls notifyDataSetChanged.
                arrayList = new ArrayList<>();
                // Paging restarts here, so the next bottom reach asks for page 2, and countdata
                // lets this new list get its own placeholder.
                count = 1;
                countdata = 0;
                loading = false;


                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonPart = jsonArray.getJSONObject(i);
                    DataModel dataModel = new DataModel();


                    String year=jsonPart.getString("first_air_date");
                    String [] dt=year.split("-");
                    String y=dt[0];

                    dataModel.setId(jsonPart.getString("id"));
                    dataModel.setOriginal_title(jsonPart.getString("original_name")+" ("+y+")");
                    dataModel.setRelease_date(jsonPart.getString("first_air_date"));
                    // Page 1 titles show the name alone.
                    dataModel.setTitle(jsonPart.getString("name"));
                    dataModel.setVote_average(jsonPart.getString("vote_average"));
                    dataModel.setVote_count(jsonPart.getString("vote_count"));
                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300"+jsonPart.getString("poster_path"));

                    arrayList.add(dataModel);
                }
                // A new adapter is made over the new list each time page 1 arrives and replaces
                // any earlier one.
                listAdapter = new ListAdapter(getContext(), arrayList);
                recyclerView.setAdapter(listAdapter);
                pbar.setVisibility(View.INVISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Binds the shared DataModel list with two view types: position 5 is an ad slot and every
     * other position is a show row. On the first bind of the slot, an empty DataModel is put at
     * index 5, so the show that was there moves down instead of being hidden behind the ad.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        ArrayList<DataModel> arrayList;


        /**
         * Keeps the list reference itself, so entries the fragment adds through its field are seen
         * by getItemCount.
         */
        public ListAdapter(Context context, ArrayList<DataModel> arrayList) {
            this.context = context;
            this.arrayList = arrayList;

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 comes only from position 5 and uses the native_banner layout; type 0
            // uses list_row.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.native_banner, parent, false);
                final AdViewHolder adViewHolder=new AdViewHolder(view);

                return adViewHolder;

            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);

                return new Tab_tv_airingtoday.ListAdapter.MyViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (getItemViewType(position) == 0) {

                // Position 5 never takes this branch, so the empty placeholder DataModel is never
                // read as a show.
                final DataModel dataModel = arrayList.get(position);
                final MyViewHolder myViewHolder=(MyViewHolder) holder;
                myViewHolder.title.setText(dataModel.getTitle());
                myViewHolder.original_title.setText(dataModel.getOriginal_title());
                myViewHolder.vote_average.setText(dataModel.getVote_average());
                myViewHolder.vote_count.setText(dataModel.getVote_count());


                // The launcher icon is shown while the poster loads.
                Glide.with(context).load(dataModel.getPoster_path()).placeholder(R.mipmap.ic_launcher).into(myViewHolder.poster_path);
                // A new listener is set on each bind and holds this bind's DataModel, so a
                // recycled holder opens the show now in the row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TvshowDetailsActivity.class);
                        // The id goes into the Intent as a string under the key tvshow_id.
                        intent.putExtra("tvshow_id", String.valueOf(dataModel.id));
                        startActivity(intent);
                    }
                });

            } else {
                // Example: with 20 show rows, the first bind of position 5 puts an empty entry at
                // index 5, the show there moves to 6, the list grows to 21, and countdata becomes
                // 1, so later binds add nothing.
                if (countdata<1){
                    DataModel dataModel=new DataModel();
                    arrayList.add(position,dataModel);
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
                AdViewHolder adViewHolder=(AdViewHolder)holder;
                // The context must be an Activity for this cast; a new AdMostView is made and
                // loaded on every bind of the slot, with this tab's value from Static.
                AdMostView adMostView = new AdMostView((Activity) context, Static.TabTvshowAiringTodayNative, new AdMostViewListener() {
                    @Override
                    public void onReady(String network, int ecpm, View view) {

                        Log.i(TAG,"native success");

                        // Emptied first, so a rebind shows only the latest ad.
                        adViewHolder.ll_comman_native.removeAllViews();
                        // A View can have only one parent, so the ad view is taken out of any
                        // earlier container; addView would throw otherwise.
                        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeAllViews();
                        }

                        adViewHolder.ll_comman_native.addView(view);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        Log.i(TAG,"native faild "+errorCode);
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
            // Counts every entry, including the placeholder at index 5 once it has been added.
            return arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Only index 5 is an ad; a list of 5 entries or fewer has no ad row and never gets a
            // placeholder.
            if (position == 5) {
                return 1;
            }
            return 0;

        }


        /**
         * Looks up the row's text and image views once per inflated list_row, so binds need no
         * lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title,original_title,vote_average,vote_count;
            ImageView poster_path;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                title=itemView.findViewById(R.id.title);
                original_title=itemView.findViewById(R.id.originalTitle);
                vote_average=itemView.findViewById(R.id.voteAverage);
                vote_count=itemView.findViewById(R.id.voteCount);
                poster_path=itemView.findViewById(R.id.list_image);

            }

        }

        /**
         * Holds the container that a loaded ad view is placed into.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_comman_native;

            public AdViewHolder(@NonNull View itemView) {
                super(itemView);
                ll_comman_native=itemView.findViewById(R.id.ll_comman_native);
            }
        }
    }
}
