/*
 * Searches movies, TV shows and people as the user types. Each text change goes through dataJSON,
 * which waits one second for typing to stop and, for queries of three or more characters, sends a
 * TMDB multi-search through a Volley queue. Each JSON response is turned into DataModel entries,
 * and a new ListAdapter holding them is set on the RecyclerView. Tapping a row opens the details
 * screen that matches its media_type and then asks IronSource for an interstitial. An AdMost
 * banner is loaded into a layout when the screen opens, and the request queue created in onCreate
 * is stopped in onDestroy.
 */
package movie.tvshow.details.two.uifront.activity;

import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostViewListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.model.DataModel;
import movie.tvshow.details.two.uifront.utility.Static;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    SearchView searchView;
    LinearLayout linearLayout;
    RecyclerView recycler_items;
    /**
     * Null until the first response arrives, which is why dataJSON checks it before notifying.
     */
    ListAdapter listAdapter;
    ListView listView;
    ProgressBar pbar;
    /**
     * Latest text from the search field. The delayed runnable reads it when it fires, so it
     * searches whatever was typed last.
     */
    String mQueryString;
    String textData;
    JSONObject jsonPart;
    private BroadcastReceiver MyReceiver = null;
    /**
     * Replaced with a new list on each response. The adapter keeps a reference to the list it was
     * built with.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    /**
     * Created on the main thread, so the delayed search runs there and may touch views directly.
     */
    Handler mHandler = new Handler();
    private RequestQueue mRequestQueue;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    private LinearLayout adViewL;
    private AdView adView;

    private String TAG = SearchActivity.class.getSimpleName() + "--> ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_search);

        loadBanner();

        findViewById();
        getSupportActionBar().setTitle("Search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler_items = findViewById(R.id.recycler_items);
        recycler_items.setLayoutManager(new LinearLayoutManager(this));
        pbar = findViewById(R.id.loader);
        pbar.setVisibility(View.GONE);

        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint("Search your favourite show...");
        // Expands the search field at once. clearFocus then keeps it from holding focus when the
        // screen opens.
        searchView.setIconified(false);
        searchView.clearFocus();

        mRequestQueue = Volley.newRequestQueue(this);

        // Closing the search field closes the whole screen. Returning false lets the SearchView's
        // default close handling run as well.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                SearchActivity.this.finish();
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returns false so submit gets the default handling. Searches are driven by text
                // changes instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke goes to dataJSON. Any exception it throws is swallowed here.
                mQueryString = newText;
                try{
                    dataJSON(mQueryString);
                } catch (Exception e){}

                return true;
            }
        });
    }

    private void loadBanner() {
        // Ad view for the Static.SearchNative placement. Its listener fills ll_search_native when
        // an ad is ready.
        final AdMostView bannerView250 = new AdMostView(SearchActivity.this, Static.SearchNative, new AdMostViewListener() {
            @Override
            public void onReady(String network, int ecpm, View view) {
                Log.i(TAG, "ad loaded banner 250");
                LinearLayout linearLayout = findViewById(R.id.ll_search_native);
                linearLayout.removeAllViews();

                // A View can have only one parent, so the ad view is detached from any old parent
                // before addView, which would otherwise throw.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                linearLayout.addView(view);
            }

            @Override
            public void onFail(int errorCode) {
                Log.i(TAG, "ad load Fail" + errorCode);

            }

            @Override
            public void onClick(String network) {
            }
        }, null);
        // Starts the ad request. onReady or onFail is called later.
        bannerView250.load();

    }

    /**
     * Shows an interstitial if one is ready. Otherwise it starts loading one, so a later call can
     * show it.
     */
    public void showInterstitial() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            IronSource.loadInterstitial();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so pending requests are no longer dispatched once the screen is gone.
        mRequestQueue.stop();
    }

    private void dataJSON(String newText) {
        mQueryString =newText;
        // Debounce: only the last query typed within one second is searched
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the text at the moment the runnable fires, not when it was scheduled.
                textData =mQueryString;
                // arrayList backs the adapter shown, so the list is told it is now empty.
                arrayList.clear();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }

                // Shorter queries only clear the list. For example, "ab" sends nothing while "abc"
                // sends a request.
                if(textData.length() >= 3 ){
                    // Shows the offline dialog when neither network is up. The request below is
                    // still sent.
                    checkInternetConenction(mQueryString);
                    pbar.setVisibility(View.VISIBLE);
                    // Encodes the query for the URL, so "star wars" becomes "star%20wars".
                    textData = Uri.encode(textData);
                    String url = "https://api.themoviedb.org/3/search/multi?api_key=YOUR_TMDB_API_KEY&language=en-US&query="+textData+"&page=1&include_adult=false";

                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        JSONArray jsonArray = response.getJSONArray("results");

                                        // A new list per response, so the adapter built at the end
                                        // gets only this response's entries.
                                        arrayList = new ArrayList<>();
                                        if (jsonArray.length() > 0) {
                                            // tv entries use name, original_name and
                                            // first_air_date; movie entries use title,
                                            // original_title and release_date. The year is the
                                            // text before the first '-': "2008-01-20" gives
                                            // "2008", an empty date gives "Title ()". An entry
                                            // with a missing key throws JSONException and is left
                                            // out; the others are still listed.
                                            for (int i = 0; i <= jsonArray.length()-1; i++) {
                                                try {
                                                    jsonPart = jsonArray.getJSONObject(i);
                                                    String media_type = jsonPart.getString("media_type");
                                                    final DataModel dataModel = new DataModel();
                                                    if (media_type.equals("tv")) {
                                                        String tvYear = jsonPart.getString("first_air_date");
                                                        String[] strYearTv = tvYear.split("-");
                                                        String year = strYearTv[0];
                                                        dataModel.setId(jsonPart.getString("id"));
                                                        dataModel.setMedia_type(jsonPart.getString("media_type"));
                                                        dataModel.setOriginal_title(jsonPart.getString("original_name")+" ("+year+")" );
                                                        dataModel.setRelease_date(jsonPart.getString("first_air_date"));
                                                        dataModel.setTitle(jsonPart.getString("name")+" (TV)");
                                                        dataModel.setVote_average(jsonPart.getString("vote_average"));
                                                        dataModel.setVote_count(jsonPart.getString("vote_count"));
                                                        dataModel.setPoster_path("https://image.tmdb.org/t/p/w300"+jsonPart.getString("poster_path"));
                                                    } else  if (media_type.equals("movie")) {
                                                        jsonPart.getString("poster_path");
                                                        String strMvYear = jsonPart.getString("release_date");
                                                        String[] strYearMv = strMvYear.split("-");
                                                        String mvYear = strYearMv[0];
                                                        dataModel.setId(jsonPart.getString("id"));
                                                        dataModel.setMedia_type(jsonPart.getString("media_type"));
                                                        dataModel.setOriginal_title(jsonPart.getString("original_title")+" ("+mvYear+")" );
                                                        dataModel.setRelease_date(jsonPart.getString("release_date"));
                                                        dataModel.setTitle(jsonPart.getString("title")+" (Movie)");
                                                        dataModel.setVote_average(jsonPart.getString("vote_average"));
                                                        dataModel.setVote_count(jsonPart.getString("vote_count"));
                                                        dataModel.setPoster_path("https://image.tmdb.org/t/p/w300"+jsonPart.getString("poster_path"));
                                                    } else if (media_type.equals("person")) {
                                                        dataModel.setPoster_path("https://image.tmdb.org/t/p/w300"+jsonPart.getString("profile_path"));

                                                        dataModel.setTitle(jsonPart.getString("name")+" (person)");
                                                        dataModel.setMedia_type(jsonPart.getString("media_type"));
                                                        dataModel.setId(jsonPart.getString("id"));
                                                    }
                                                    // A result whose media_type matches none of the
                                                    // three branches is still added, with no fields set.
                                                    arrayList.add(dataModel);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // An empty results array shows a dialog whose OK only
                                            // closes the dialog. The empty adapter below still
                                            // replaces the list.
                                            try {
                                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SearchActivity.this);
                                                alertDialogBuilder.setTitle("Oops!");
                                                alertDialogBuilder.setMessage("No Data Found")
                                                        .setCancelable(false)
                                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                            }
                                                        });
                                                AlertDialog alert = alertDialogBuilder.create();
                                                alert.show();
                                            }catch (Exception e){}
                                        }

                                        // Drops view holders kept from the previous adapter before
                                        // the new one is attached.
                                        recycler_items.getRecycledViewPool().clear();
                                        listAdapter = new ListAdapter(SearchActivity.this, arrayList);
                                        recycler_items.setAdapter(listAdapter);
                                        pbar.setVisibility(View.INVISIBLE);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            pbar.setVisibility(View.INVISIBLE);
                            Toast.makeText(SearchActivity.this, "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });

                    mRequestQueue.add(request);
                }
            }
        }, 1000);
    }

    /**
     * Returns true when the mobile or wifi network is connected or connecting. When offline, the
     * dialog's OK runs the check again, so it reappears until a network is up. Any exception,
     * such as a null NetworkInfo for a type the device lacks, falls through to false.
     */
    private boolean checkInternetConenction(final String movieSearchName) {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                    || conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING
                    || conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING
                    || conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED
                    || conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SearchActivity.this);
                alertDialogBuilder.setTitle("Error");
                alertDialogBuilder.setMessage("No Network Connection")
                        .setCancelable(false)
                        .setIcon(R.drawable.img_wifi)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                checkInternetConenction(movieSearchName);
                            }
                        });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Does nothing. Views are looked up directly in onCreate.
     */
    private void findViewById() {
    }

    /**
     * Binds DataModel entries to list_row views. It keeps the list passed in rather than a copy.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {
        Context context;
        ArrayList<DataModel> arrayList;

        public ListAdapter(Context context, ArrayList<DataModel> productList) {
            this.context = context;
            this.arrayList = productList;
        }

        @Override
        public ListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_row, parent, false);
            ListAdapter.MyViewHolder viewHolder = new ListAdapter.MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ListAdapter.MyViewHolder holder, int position) {
            // Null text fields, such as those of person entries, display as empty.
            final DataModel dataModel = arrayList.get(position);
            holder.title.setText(dataModel.getTitle());
            holder.original_title.setText(dataModel.getOriginal_title());
            holder.vote_average.setText(dataModel.getVote_average());
            holder.vote_count.setText(dataModel.getVote_count());

            // Shows the launcher icon until the poster loads.
            Glide.with(context)
                    .load(dataModel.getPoster_path())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.poster_path);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Routes by media_type. TV and movie ids are sent as strings under tvshow_id
                    // and movie_id, while a person id is put under person_id as it is.
                    if (dataModel.media_type.equals("tv")) {
                        Intent intent = new Intent(context, TvshowDetailsActivity.class);
                        intent.putExtra("tvshow_id", String.valueOf(dataModel.id));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if(dataModel.media_type.equals("movie")) {
                        Intent intent = new Intent(context, MovieDetailsActivity.class);
                        intent.putExtra("movie_id", String.valueOf(dataModel.id));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if(dataModel.media_type.equals("person")) {
                        Intent intent = new Intent(context, PersonDetailsActivity.class);
                        intent.putExtra("person_id", dataModel.id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    // Runs after the details screen is started, for every tap.
                    showInterstital();
                }
            });
        }

        /**
         * The adapter's context must be a SearchActivity, or this cast throws ClassCastException.
         */
        public void showInterstital() {
            ((SearchActivity)context).showInterstitial();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up the row's views once so that binding does not search for them again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title, original_title,vote_average,vote_count;
            ImageView poster_path;

            public MyViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                original_title = itemView.findViewById(R.id.originalTitle);
                vote_average = itemView.findViewById(R.id.voteAverage);
                vote_count = itemView.findViewById(R.id.voteCount);
                poster_path = itemView.findViewById(R.id.list_image);
            }
        }
    }
}
