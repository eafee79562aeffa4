/*
 * Shows the details of one TV show, whose id arrives as an intent extra, by sending five network
 * requests when the screen is created. An AsyncTask fetches the main record and fills the header
 * views. Four Volley requests on one shared queue fetch credits (twice, once for cast and once for
 * crew), videos and recommendations, and each turns its JSON array into DataModel items bound to a
 * horizontal RecyclerView. The views must be looked up before any request is sent, because every
 * callback writes into those fields on the main thread. Two native ad slots load alongside, and
 * the download button opens a results screen with the loaded title.
 */
package movie.tvshow.details.two.uifront.activity;

import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostViewListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.ironsource.mediationsdk.IronSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.adapter.ListCastAdapter;
import movie.tvshow.details.two.uifront.adapter.ListCrewAdapter;
import movie.tvshow.details.two.uifront.adapter.MovieTrailerAdapter;
import movie.tvshow.details.two.uifront.adapter.TvshowRecommondationAdapter;
import movie.tvshow.details.two.uifront.model.DataModel;
import movie.tvshow.details.two.uifront.utility.Static;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvshowDetailsActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    /**
     * Intent extra key under which the caller passes the show id; onCreate reads it with
     * getStringExtra, so the caller must put a String, otherwise the id read back is null.
     */
    public static final String Tvshow_ID = "tvshow_id";
    String TAG = TvshowDetailsActivity.class.getSimpleName() + "-->";

    /**
     * Set once in onCreate before any request; every URL is built by concatenating it, so all five
     * requests target the same show.
     */
    String tvshow_id;
    ProgressBar pbar;
    RecyclerView recycler_trailer, recycler_cast, recycler_crew, recycler_recommondation;
    Button button;
    Spinner spinnerSeason;
    private RequestQueue mRequestQueue;
    /**
     * Shared by the four Volley callbacks: each response replaces it with a fresh list before
     * filling it, so each adapter keeps the list it was built with even after the field points at
     * the next one.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    /**
     * Scratch holder for the JSON element being read; it is shared across callbacks, but Volley
     * delivers responses on the main thread, so they never interleave.
     */
    JSONObject jsonPart;
    ListCastAdapter listCastAdapter;
    ListCrewAdapter listCrewAdapter;
    MovieTrailerAdapter movieTrailerAdapter;
    TvshowRecommondationAdapter tvshowRecommondationAdapter;

    private NativeBannerAd nativeBannerAd;
    private NativeBannerAd nativeBannerAd1;
    private AdView adView;
    private LinearLayout adViewL;
    private NativeAdLayout nativeAdLayout;

    ArrayList<String> listSeason;
    ArrayList<String> listSeasonid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // picks it up.
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_tvshow_details);

        // Ad slots are requested first and fill in on their own; they touch only their own
        // containers, so the steps below do not depend on their timing.
        loadBanner1();
        loadBanner2();

        // Must come before every load call: the response callbacks use the recycler fields, pbar
        // and button, which stay null until this runs.
        findViewById();
        setActionBar();


        tvshow_id = getIntent().getStringExtra(Tvshow_ID);
        Log.i("tvshow id ---->", tvshow_id);

        // The main record goes through an AsyncTask rather than the shared Volley queue, so
        // stopping the queue in onDestroy does not affect it.
        DownloadTask task = new DownloadTask();
        task.execute("https://api.themoviedb.org/3/tv/" + tvshow_id + "?api_key=YOUR_TMDB_API_KEY&language=en-US");

        // These four only enqueue requests and return; responses arrive later in any order, each
        // filling its own RecyclerView.
        loadcastdata();
        loadcrewdata();
        loadmovietrailers();
        loadrecommondation();
        // The listener is attached now, but a click has no effect while the title text is empty.
        onClickListener();
    }

    // =========================================== A D    S E C T I O N  S T A R T ========================================
    private void loadBanner1() {
        // Native ad for the first slot; the zone id comes from Static, and the listener fills the
        // ll_tvshowdetails_native_1 container when the ad is ready.
        AdMostView admostview = new AdMostView(TvshowDetailsActivity.this, Static.TvshowDetailsNative1, new AdMostViewListener() {

            @Override
            public void onReady(String networkName, int ecpm, View view) {
                // ADD AD VIEW TO YOUR APPLICATION
                Log.i(TAG, "ad loaded banner 250");
                LinearLayout bannerView = findViewById(R.id.ll_tvshowdetails_native_1);
                // Clears anything an earlier onReady put in the slot, so only one ad shows.
                bannerView.removeAllViews();
                // A View can have only one parent, and addView throws IllegalStateException when
                // it already has one, so the ad view is first detached from any earlier container.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    viewGroup.removeAllViews();
                }
                bannerView.addView(view);
            }

            @Override
            public void onFail(int errorCode) {
                Log.i(TAG, "ad load Fail" + errorCode);
            }

            @Override
            public void onClick(String networkName) {
            }
        }, null);
        // Nothing appears until load() is called; onReady or onFail follows asynchronously.
        admostview.load();
    }

    private void loadBanner2() {
        // Same flow as loadBanner1, but for the second zone and the ll_tvshowdetails_native_2
        // container.
        AdMostView admostview = new AdMostView(TvshowDetailsActivity.this, Static.TvshowDetailsNative2, new AdMostViewListener() {

            @Override
            public void onReady(String networkName, int ecpm, View view) {
                // ADD AD VIEW TO YOUR APPLICATION
                Log.i(TAG, "ad loaded banner 250");
                LinearLayout bannerView = findViewById(R.id.ll_tvshowdetails_native_2);
                bannerView.removeAllViews();
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    viewGroup.removeAllViews();
                }
                bannerView.addView(view);
            }

            @Override
            public void onFail(int errorCode) {
                Log.i(TAG, "ad load Fail" + errorCode);
            }

            @Override
            public void onClick(String networkName) {
            }
        }, null);
        admostview.load();
    }

    /**
     * Shows an interstitial if one is ready; otherwise it only starts loading one, so this call
     * shows nothing and a later call may show it.
     */
    public void showInterstitial() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            IronSource.loadInterstitial();
        }
    }

    // =========================================== A D    S E C T I O N  E N D ========================================


    private void findViewById() {

        // The loader is hidden only by DownloadTask.onPostExecute.
        pbar = findViewById(R.id.loader);

        recycler_cast = findViewById(R.id.list_cast);
        // All four lists scroll horizontally; each gets its adapter only when its response
        // arrives.
        recycler_cast.setLayoutManager(new LinearLayoutManager(TvshowDetailsActivity.this, RecyclerView.HORIZONTAL, false));

        recycler_crew = findViewById(R.id.list_crew);
        recycler_crew.setLayoutManager(new LinearLayoutManager(TvshowDetailsActivity.this, RecyclerView.HORIZONTAL, false));

        recycler_trailer = findViewById(R.id.list_trailers);
        recycler_trailer.setLayoutManager(new LinearLayoutManager(TvshowDetailsActivity.this, RecyclerView.HORIZONTAL, false));

        recycler_recommondation = findViewById(R.id.list_recommondation);
        recycler_recommondation.setLayoutManager(new LinearLayoutManager(TvshowDetailsActivity.this, RecyclerView.HORIZONTAL, false));

        button = findViewById(R.id.button_download);
    }

    private void setActionBar() {
        // Stays blank until DownloadTask sets the show name.
        getSupportActionBar().setTitle("");
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transperent)));
        // Shows the up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void onClickListener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title view is filled by DownloadTask.onPostExecute; while its text is empty,
                // for example before the details load, the click does nothing.
                TextView textView = findViewById(R.id.text_title);
                if (!textView.getText().equals("")) {
                    // Passes the show name under the "movie_name" key, then tries an interstitial
                    // and closes this screen, so going back from the results does not return here.
                    Intent intent = new Intent(TvshowDetailsActivity.this, ResultsActivity.class);
                    intent.putExtra("movie_name", textView.getText().toString());
                    startActivity(intent);
                    TvshowDetailsActivity.this.showInterstitial();
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen rather than navigating to a declared parent; returning true marks the
        // event handled.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no load method reached queue creation; stopping halts its dispatchers, so
        // requests still queued are not processed after the screen is gone.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    // cast of the tv show
    public void loadcastdata() {
        // Any exception while building or enqueuing the request is swallowed by the outer catch,
        // and the cast list then simply gets no adapter.
        try {
            // The first load method to run creates mRequestQueue; the others reuse it, and
            // onDestroy stops it.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }
            // Cast and crew come from this same credits endpoint; loadcrewdata sends its own
            // request for it instead of sharing this response.
            String uri = "https://api.themoviedb.org/3/tv/" + tvshow_id +
                    "/credits?api_key=YOUR_TMDB_API_KEY&language=en-US";

            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, uri, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // getJSONArray throws JSONException when the key is absent, and so
                                // does any getString below on a missing field; both land in the
                                // catch before setAdapter runs, so the list gets no adapter.
                                JSONArray jsonArray = response.getJSONArray("cast");
                                arrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonPart = jsonArray.getJSONObject(i);

                                    DataModel dataModelpart = new DataModel();
                                    dataModelpart.setId(jsonPart.getString("id"));
                                    // DataModel fields are reused here: title carries the
                                    // character played and original_title the actor's name.
                                    dataModelpart.setTitle(jsonPart.getString("character")); //character
                                    dataModelpart.setOriginal_title(jsonPart.getString("name"));//name

                                    dataModelpart.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("profile_path"));

                                    arrayList.add(dataModelpart);
                                }
                                // Built only after the whole array has parsed; an empty cast array
                                // gives an adapter over an empty list.
                                listCastAdapter = new ListCastAdapter(TvshowDetailsActivity.this, arrayList);
                                recycler_cast.setAdapter(listCastAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            // Only enqueues the request; onResponse runs later on the main thread.
            mRequestQueue.add(getRequest);
        } catch (Exception e) {
        }
    }

    // crew of the tv show
    public void loadcrewdata() {

        try {
            String uri = "https://api.themoviedb.org/3/tv/" + tvshow_id +
                    "/credits?api_key=YOUR_TMDB_API_KEY&language=en-US";
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, uri, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // Same parsing as loadcastdata, but over the crew array, with
                                // title holding the person's job instead of a character.
                                JSONArray jsonArray = response.getJSONArray("crew");
                                arrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonPart = jsonArray.getJSONObject(i);

                                    DataModel dataModelpart = new DataModel();
                                    dataModelpart.setId(jsonPart.getString("id"));
                                    dataModelpart.setTitle(jsonPart.getString("job")); //job
                                    dataModelpart.setOriginal_title(jsonPart.getString("name"));//name

                                    dataModelpart.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("profile_path"));

                                    arrayList.add(dataModelpart);
                                }
                                listCrewAdapter = new ListCrewAdapter(TvshowDetailsActivity.this, arrayList);
                                recycler_crew.setAdapter(listCrewAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            mRequestQueue.add(getRequest);
        } catch (Exception e) {
        }
    }

    // tv show trailers
    public void loadmovietrailers() {

        try {
            // Videos endpoint; each result's key is used to build a YouTube thumbnail URL.
            String uri_trailer = "https://api.themoviedb.org/3/tv/" + tvshow_id +
                    "/videos?api_key=YOUR_TMDB_API_KEY&language=en-US";
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            JsonObjectRequest getRequest_trailer = new JsonObjectRequest(Request.Method.GET, uri_trailer, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONArray jsonArray = response.getJSONArray("results");
                                arrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonPart = jsonArray.getJSONObject(i);

                                    DataModel dataModelpart = new DataModel();
                                    // The video key, not a numeric id, is stored as the item's id.
                                    dataModelpart.setId(jsonPart.getString("key"));  //video key
                                    dataModelpart.setTitle(jsonPart.getString("name")); //name
                                    dataModelpart.setPoster_path("https://img.youtube.com/vi/" + jsonPart.getString("key") + "/hqdefault.jpg");

                                    arrayList.add(dataModelpart);

                                    Log.i("----data- trailer--->", jsonPart.toString());
                                }

                                movieTrailerAdapter = new MovieTrailerAdapter(TvshowDetailsActivity.this, arrayList);
                                recycler_trailer.setAdapter(movieTrailerAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            mRequestQueue.add(getRequest_trailer);
        } catch (Exception e) {
        }
    }

    public void loadrecommondation() {

        try {
            // page=1 fetches only the first page of recommendations; no further pages are
            // requested.
            String uri = "https://api.themoviedb.org/3/tv/" + tvshow_id +
                    "/recommendations?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1";
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, uri, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONArray jsonArray = response.getJSONArray("results");
                                arrayList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonPart = jsonArray.getJSONObject(i);

                                    DataModel dataModelpart = new DataModel();
                                    dataModelpart.setId(jsonPart.getString("id"));  //id
                                    // Recommended shows carry their title under "name", as the
                                    // main record does; original_title is left unset here.
                                    dataModelpart.setTitle(jsonPart.getString("name")); //name
                                    dataModelpart.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));

                                    arrayList.add(dataModelpart);

                                    Log.i("----data-11-->", jsonPart.toString());
                                }

                                tvshowRecommondationAdapter = new TvshowRecommondationAdapter(TvshowDetailsActivity.this, arrayList);
                                recycler_recommondation.setAdapter(tvshowRecommondationAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            mRequestQueue.add(getRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the main show record off the main thread and fills the header views; it is an inner
     * class so that onPostExecute can reach the activity's views and action bar.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {

            // Starts empty, so an empty body reaches onPostExecute as "" rather than null, and
            // parsing "" then throws JSONException.
            String result = "";
            URL url;

            HttpURLConnection urlConnection = null;
            try {

                url = new URL(strings[0]);

                // Uses the default GET method; getInputStream throws an IOException for error
                // statuses such as 404, which leads to the null return.
                urlConnection = (HttpURLConnection) url.openConnection();

                //read data from connection
                InputStream in = urlConnection.getInputStream();

                // Uses the platform default charset, which on Android is UTF-8.
                InputStreamReader reader = new InputStreamReader(in);

                // Reads one char at a time until read() returns -1 at the end of the stream.
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    result = result + current;
                    data = reader.read();
                }
                return result;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after a successful return as well, so the connection is released on every
                // path.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // Reached only when the URL is malformed or the connection or read fails;
            // onPostExecute then skips parsing, hides the loader and shows a message.
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so the views can be written directly.
            super.onPostExecute(s);

            // s is null only when doInBackground failed; then only the loader is hidden and a
            // message shown.
            if (s != null) {
                JSONObject jsonObject;
                try {
                    // A parse error or any missing key throws JSONException; fields already set
                    // stay, and because hiding the loader is the last step, the loader is not
                    // hidden on that path.
                    jsonObject = new JSONObject(s);
                    DataModel dataModel = new DataModel();

                    ImageView imageView = findViewById(R.id.image_movie_backdrop);
                    // Glide loads asynchronously with the application context and shows the
                    // launcher icon until the image arrives; the backdrop uses the larger w780
                    // size, the poster w300.
                    Glide.with(getApplicationContext()).load("https://image.tmdb.org/t/p/w780" + jsonObject.getString("backdrop_path")).fitCenter().placeholder(R.mipmap.ic_launcher).into(imageView);

                    ImageView image_poster = findViewById(R.id.image_poster);
                    Glide.with(getApplicationContext()).load("https://image.tmdb.org/t/p/w300" + jsonObject.getString("poster_path")).fitCenter().placeholder(R.mipmap.ic_launcher).into(image_poster);

                    TextView text_title = findViewById(R.id.text_title);
                    // Filling this title is what makes the download button's click take effect.
                    text_title.setText(jsonObject.getString("name"));

                    // Replaces the blank title set in setActionBar with the show name.
                    getSupportActionBar().setTitle(jsonObject.getString("name"));

                    TextView text_vote = findViewById(R.id.text_vote);
                    // vote_average is numeric in the JSON, and getString returns it as text.
                    text_vote.setText(jsonObject.getString("vote_average"));

                    TextView label_vote = findViewById(R.id.label_vote);
                    // Example: vote_count 120 shows as "120 votes".
                    label_vote.setText(jsonObject.getString("vote_count") + " votes");

                    TextView text_release_date = findViewById(R.id.text_release_date);
                    text_release_date.setText(jsonObject.getString("first_air_date"));

                    TextView text_language = findViewById(R.id.text_language);
                    text_language.setText(jsonObject.getString("original_language"));

                    TextView text_overview = findViewById(R.id.text_overview);
                    text_overview.setText(jsonObject.getString("overview"));

                    pbar.setVisibility(View.INVISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                pbar.setVisibility(View.INVISIBLE);
                Toast.makeText(TvshowDetailsActivity.this, "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
