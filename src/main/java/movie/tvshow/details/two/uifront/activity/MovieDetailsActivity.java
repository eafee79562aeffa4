/*
 * Shows one movie's details screen, driven by the movie id from the launching intent. That id
 * feeds five TMDB requests: one AsyncTask fetches the main record, and four Volley requests share
 * one queue for cast, crew, recommendations and trailers. All five run at once and finish in any
 * order. Each one fills only its own views or list, so no response depends on another. The main
 * record sets the title text that the download button later reads, adding " hindi" when the
 * checkbox row (shown for English-language movies) is ticked. Two native ad slots load on their
 * own at start, and an interstitial is shown or preloaded when the user leaves for the results
 * screen.
 */
package movie.tvshow.details.two.uifront.activity;

import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostViewListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import movie.tvshow.details.two.uifront.adapter.MovieRecommondationAdapter;
import movie.tvshow.details.two.uifront.adapter.MovieTrailerAdapter;
import movie.tvshow.details.two.uifront.model.DataModel;
import movie.tvshow.details.two.uifront.utility.Static;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailsActivity extends AppCompatActivity {

    /**
     * Log tag used by the ad callbacks.
     */
    String TAG = MovieDetailsActivity.class.getSimpleName() + "-->";

    RecyclerView recycler_cast, recycler_crew, recycler_trailer, recycler_recommondation;
    /**
     * Scratch list that each Volley response replaces before filling it. Each adapter receives the
     * list as it stood when the adapter was built, so a later response reassigning this field
     * leaves earlier adapters with their own list.
     */
    ArrayList<DataModel> arrayList = new ArrayList<>();
    ListCastAdapter listCastAdapter;
    ListCrewAdapter listCrewAdapter;
    MovieRecommondationAdapter movieRecommondationAdapter;
    MovieTrailerAdapter movieTrailerAdapter;

    /**
     * Intent extra key under which callers pass the movie id as a String; onCreate reads it back
     * with getStringExtra.
     */
    public static final String MOVIE_ID = "movie_id";
    String movieId;
    InterstitialAd interstitialAd;

    ProgressBar pbar;
    Button button;
    CheckBox checkboxhindi;
    TextView mvName;
    /**
     * Holds the array element currently read by whichever Volley loop is running. Volley delivers
     * responses on the main thread, so two loops never overwrite it in the middle of an iteration.
     */
    JSONObject jsonPart;


    Context context;

    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adViewL;
    private RequestQueue mRequestQueue;
    private NativeBannerAd nativeBannerAd;
    private NativeBannerAd nativeBannerAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up.
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_movie_details);


        // The ad loads start before the views are bound. Their callbacks look up their own
        // containers when an ad arrives, by which time setContentView has already run.
        loadBanner1();
        loadBanner2();

        // Views must be bound before the loaders and click setup below, whose callbacks use the
        // RecyclerViews, pbar, button and checkbox.
        findViewById();
        setActionBar();


        // movieId is read once and built into all five request URLs.
        movieId = getIntent().getStringExtra(MOVIE_ID);
        Log.i("movie id ---->", movieId);

        MovieDetailsActivity.DownloadTask downloadTask = new MovieDetailsActivity.DownloadTask();
        // The main record carries title, image paths, votes, release date, language and overview.
        String url = "https://api.themoviedb.org/3/movie/"+movieId+"?api_key=YOUR_TMDB_API_KEY&language=en-US";
        downloadTask.execute(url);

        // Each of these four calls queues a request on the shared queue and returns at once. The
        // responses arrive later on the main thread, in no fixed order.
        loadcastdata();
        loadcrewdata();
        loadrecommondation();
        loadmovietrailers();
        onClickListener();

    }

    private void loadBanner1() {
        // Requests a native ad for the first slot. load() starts the request, and the listener
        // receives either the ad view or an error code.
        new AdMostView(this, Static.MovieDetailsNative1, new AdMostViewListener() {

            @Override
            public void onReady(String network, int ecpm, View view) {
                Log.i(TAG, "ad loaded banner 250");

                LinearLayout nativeContainer = findViewById(R.id.ll_moviedetail_native_1);
                // Clearing the slot first keeps at most one ad in it if onReady fires again.
                nativeContainer.removeAllViews();
                // A view that already has a parent cannot be added to another one (addView throws
                // IllegalStateException), so the ad view is detached from any previous container
                // first.
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                nativeContainer.addView(view);

            }

            @Override
            public void onFail(int errorCode) {
                // A failed load leaves the slot as it is in the layout; nothing retries.
                Log.i(TAG, "ad load Fail" + errorCode);
            }

            @Override
            public void onClick(String network) {
            }
        }, null).load();
    }

    private void loadBanner2() {
        // Same flow as loadBanner1, with the second placement and the second container.
        new AdMostView(this, Static.MovieDetailsNative2, new AdMostViewListener() {

            @Override
            public void onReady(String network, int ecpm, View view) {
                Log.i(TAG, "ad loaded banner 250");

                LinearLayout nativeContainer = findViewById(R.id.ll_moviedetail_native_2);
                nativeContainer.removeAllViews();
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                nativeContainer.addView(view);
            }

            @Override
            public void onFail(int errorCode) {
                Log.i(TAG, "ad load Fail" + errorCode);
            }

            @Override
            public void onClick(String network) {
            }
        }, null).load();
    }

    /**
     * Called from the download button after the results screen has been started. When no ad is
     * ready, this call shows nothing and only starts a load for a later call.
     */
    public void showInterstitial() {// Show the ad if it's ready, otherwise start loading one
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            IronSource.loadInterstitial();
        }
    }


    /**
     * Binds views and gives each list a horizontal layout.
     */
    private void findViewById() {

        // pbar is the loader that DownloadTask hides once the main record arrives or fails.
        pbar = findViewById(R.id.loader);

        recycler_cast = findViewById(R.id.list_cast);
        recycler_cast.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recycler_crew = findViewById(R.id.list_crew);
        recycler_crew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recycler_recommondation = findViewById(R.id.list_recommondation);
        recycler_recommondation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recycler_trailer = findViewById(R.id.list_trailers);
        recycler_trailer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        button = findViewById(R.id.button_download);
        mvName = findViewById(R.id.text_title);
        checkboxhindi = findViewById(R.id.checkboxhindi);

    }

    /**
     * The title starts empty and is replaced with the movie title in onPostExecute. The status bar
     * and action bar are both made transparent over the content.
     */
    private void setActionBar() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().isHideOnContentScrollEnabled();

        // setStatusBarColor exists only from API 21 (Lollipop), which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        getSupportActionBar().setBackgroundDrawable(new
                ColorDrawable(getResources().getColor(R.color.transperent)));

        // Shows the up arrow; pressing it calls onSupportNavigateUp, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    private void onClickListener() {

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mvName is text_title, filled from the main record's title. While it is empty the
                // click does nothing.
                if (!mvName.getText().equals("")) {

                    Intent intent = new Intent(MovieDetailsActivity.this, ResultsActivity.class);
                    // Optionally search for the Hindi version of the title
                    if (checkboxhindi.isChecked()) {
                        // Example: the title Inception with the box ticked sends movie_name
                        // "Inception hindi".
                        intent.putExtra("movie_name", mvName.getText().toString() + " hindi");
                    } else {
                        intent.putExtra("movie_name", mvName.getText().toString());
                    }
                    // The results screen starts first, then the interstitial is shown or loaded,
                    // then this screen finishes, so going back from the results skips this screen.
                    startActivity(intent);
                    showInterstitial();
                    finish();

                }
            }
        });

    }


    /**
     * Returns true when the package manager knows the given package name. getPackageInfo throws
     * NameNotFoundException for an unknown name, and that maps to false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {

            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the shared queue halts its dispatchers, so queued credit, recommendation and
        // trailer requests are not processed after the activity is gone.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up press as handled; finish() goes back to whichever screen
        // launched this one.
        finish();
        return true;

    }


    /**
     * Fetches one URL off the main thread and returns the raw body as a String, or null on an I/O
     * failure. onPostExecute then runs on the main thread. The class is inner (non-static), so it
     * can call the activity's findViewById and read its fields.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            URL url;
            HttpURLConnection httpURLConnection = null;
            String contentjson = "";
            int data;
            try {
                // Only strings[0] is used; execute passes a single URL.
                url = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // For HTTP error statuses getInputStream throws an IOException, so a 404 for an
                // unknown id ends in the null return below.
                InputStream in = httpURLConnection.getInputStream();
                // The reader decodes with the platform default charset, which is UTF-8 on Android.
                InputStreamReader reader = new InputStreamReader(in);
                data = reader.read();
                // read() returns one char code at a time and -1 at the end of the stream; each
                // char is appended until the whole body is built.
                while (data != -1) {
                    char current = (char) data;
                    contentjson = contentjson + current;
                    data = reader.read();

                }

                // The finally block still disconnects after this return.
                return contentjson;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            // Reached only after a caught exception; null tells onPostExecute that the load
            // failed.
            return null;
        }

        @Override
        protected void onPostExecute(String myjsonl) {
            super.onPostExecute(myjsonl);
            // On a null body the loader is hidden, a message is shown and no other view is touched.
            if (myjsonl != null) {
                try {
                    // A body that is not a JSON object throws JSONException, which is caught
                    // below.
                    JSONObject jsonObject = new JSONObject(myjsonl);


                    DataModel dataModel = new DataModel();
                    // getString throws JSONException when a key is absent, which abandons the rest
                    // of this block. Views set earlier keep their values, later ones stay
                    // unfilled, and pbar stays visible.
                    Log.i("Website results Content", jsonObject.getString("original_language"));

                    ImageView imageView = findViewById(R.id.image_movie_backdrop);

                    // Glide loads asynchronously into the ImageView, showing the launcher icon
                    // until the image arrives. The URL is the w780 size prefix plus the relative
                    // backdrop_path. With the application context, the request follows the app's
                    // lifecycle rather than this activity's.
                    Glide.with(getApplicationContext())
                            .load("https://image.tmdb.org/t/p/w780"+jsonObject.getString("backdrop_path"))
                            .fitCenter()
                            .placeholder(R.mipmap.ic_launcher)
                            .into(imageView);


                    ImageView image = findViewById(R.id.image_poster);
                    // The poster uses the smaller w300 size with the same prefix-plus-path scheme.
                    Glide.with(getApplicationContext())
                            .load("https://image.tmdb.org/t/p/w300"+jsonObject.getString("poster_path"))
                            .fitCenter()
                            .placeholder(R.mipmap.ic_launcher)
                            .into(image);


                    TextView textView = findViewById(R.id.text_title);
                    textView.setText(jsonObject.getString("title"));

                    // The action bar title, emptied in setActionBar, now shows the movie title as
                    // well.
                    getSupportActionBar().setTitle(jsonObject.getString("title"));

                    textView = findViewById(R.id.text_vote);
                    textView.setText( jsonObject.getString("vote_average"));

                    textView = findViewById(R.id.label_vote);
                    // Example: a vote_count of 1234 shows as "1234 votes".
                    textView.setText(jsonObject.getString("vote_count")+" votes");

                    textView = findViewById(R.id.text_release_date);
                    textView.setText( jsonObject.getString("release_date"));


                    textView = findViewById(R.id.text_language);
                    textView.setText( jsonObject.getString("original_language"));

                    Log.i("-->language text",textView.getText().toString());

                    // The Hindi checkbox row is made visible only when original_language is "en";
                    // otherwise it keeps its visibility from the layout.
                    if(textView.getText().toString().equals("en")){
                        LinearLayout linearLayout = findViewById(R.id.linearlayoutcheckboxhindi);

                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    textView = findViewById(R.id.text_overview);
                    textView.setText( jsonObject.getString("overview"));

                    // The loader is hidden only after every field has been set.
                    pbar.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                pbar.setVisibility(View.INVISIBLE);
                Toast.makeText(MovieDetailsActivity.this, "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Requests credits and turns the "cast" array into the list bound to list_cast. The first
     * loader to run creates mRequestQueue; the others reuse it, and onDestroy stops it.
     */
    public void loadcastdata() {

        // The catch-all below swallows any exception from creating the queue or setting up the
        // request, so such a failure leaves the cast list empty with no message.
        try {

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            // Same credits endpoint that loadcrewdata requests separately; each method reads a
            // different array from its own response.
            String url = "https://api.themoviedb.org/3/movie/" + movieId + "/credits?api_key=YOUR_TMDB_API_KEY";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // getJSONArray throws if "cast" is missing. Any JSONException in
                                // the loop, such as an entry without profile_path, drops the whole
                                // list, because the adapter is then never set.
                                JSONArray resultsArray = response.getJSONArray("cast");
                                arrayList = new ArrayList<>();

                                for (int i = 0; i < resultsArray.length(); i++) {

                                    jsonPart = resultsArray.getJSONObject(i);
                                    DataModel dataModel = new DataModel();

                                    dataModel.setId(jsonPart.getString("id"));
                                    // The shared model is reused here: title holds the character
                                    // played and original_title holds the performer's name.
                                    dataModel.setTitle(jsonPart.getString("character"));
                                    dataModel.setOriginal_title(jsonPart.getString("name"));
                                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("profile_path"));

                                    arrayList.add(dataModel);

                                }


                                // A new adapter replaces whatever recycler_cast had, so a repeated
                                // response redraws the list instead of adding to it.
                                listCastAdapter = new ListCastAdapter(MovieDetailsActivity.this, arrayList);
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

            // add() returns at once. The request runs on Volley's threads, and the listener fires
            // on the main thread.
            mRequestQueue.add(jsonObjectRequest);
        } catch (Exception e) {

        }


    }


    /**
     * Mirrors loadcastdata on the "crew" array, with title holding the job instead of the
     * character.
     */
    public void loadcrewdata() {

        try {

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            String url = "https://api.themoviedb.org/3/movie/" + movieId + "/credits?api_key=YOUR_TMDB_API_KEY";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONArray resultsArray = response.getJSONArray("crew");
                                arrayList = new ArrayList<>();

                                for (int i = 0; i < resultsArray.length(); i++) {

                                    jsonPart = resultsArray.getJSONObject(i);
                                    DataModel dataModel = new DataModel();

                                    dataModel.setId(jsonPart.getString("id"));
                                    dataModel.setTitle(jsonPart.getString("job"));
                                    dataModel.setOriginal_title(jsonPart.getString("name"));
                                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("profile_path"));

                                    arrayList.add(dataModel);

                                }


                                listCrewAdapter = new ListCrewAdapter(MovieDetailsActivity.this, arrayList);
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

            mRequestQueue.add(jsonObjectRequest);
        } catch (Exception e) {

        }


    }


    /**
     * Only page 1 of the recommendations is requested.
     */
    public void loadrecommondation() {

        try {

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            String url = "https://api.themoviedb.org/3/movie/"+movieId+"/recommendations?api_key=YOUR_TMDB_API_KEY&language=en-US&page=1";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONArray resultsArray = response.getJSONArray("results");
                                arrayList = new ArrayList<>();

                                for (int i = 0; i < resultsArray.length(); i++) {

                                    jsonPart = resultsArray.getJSONObject(i);
                                    DataModel dataModel = new DataModel();

                                    dataModel.setId(jsonPart.getString("id"));
                                    // Recommendation entries set only id, title and poster;
                                    // original_title stays unset.
                                    dataModel.setTitle(jsonPart.getString("title"));
                                    dataModel.setPoster_path("https://image.tmdb.org/t/p/w300" + jsonPart.getString("poster_path"));
                                    Log.i("----data-11-->",jsonPart.toString());


                                    arrayList.add(dataModel);

                                }


                                movieRecommondationAdapter = new MovieRecommondationAdapter(MovieDetailsActivity.this, arrayList);
                                recycler_recommondation.setAdapter(movieRecommondationAdapter);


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

            mRequestQueue.add(jsonObjectRequest);
        } catch (Exception e) {

        }


    }


    /**
     * Fetches the movie's videos. Entries are not filtered by site or type, so every result
     * becomes a trailer card.
     */
    public void loadmovietrailers() {

        try {

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(this);
            }

            String url = "https://api.themoviedb.org/3/movie/"+movieId+"/videos?api_key=YOUR_TMDB_API_KEY&language=en-US";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                JSONArray resultsArray = response.getJSONArray("results");
                                arrayList = new ArrayList<>();

                                for (int i = 0; i < resultsArray.length(); i++) {

                                    jsonPart = resultsArray.getJSONObject(i);
                                    DataModel dataModel = new DataModel();

                                    // The video key serves as id and as the thumbnail source
                                    dataModel.setId(jsonPart.getString("key"));
                                    dataModel.setTitle(jsonPart.getString("name"));
                                    // Example: the key "abc123" gives the path
                                    // vi/abc123/hqdefault.jpg on the thumbnail host.
                                    dataModel.setPoster_path("https://img.youtube.com/vi/" + jsonPart.getString("key") + "/hqdefault.jpg");

                                    arrayList.add(dataModel);

                                }


                                movieTrailerAdapter = new MovieTrailerAdapter(MovieDetailsActivity.this, arrayList);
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

            mRequestQueue.add(jsonObjectRequest);
        } catch (Exception e) {

        }


    }
}
