/*
 * Takes a title from the launching intent, puts it, URL-encoded, between two prefix strings held
 * in Global, and fetches and parses that page off the main thread with Jsoup. Each usable row of
 * the table with id searchResult becomes a ResultsDataModel with title, link, size, seeds and
 * leeches. onPostExecute then hands the list to a ResultsAdapter and hides the loader. The status
 * field is set to 1 in the background when no rows are found or the fetch fails, and it makes
 * onPostExecute show a dialog whose OK closes the screen. When the first prefix is empty, a
 * non-cancellable dialog offers a retry that relaunches this activity with the same title.
 */
package movie.tvshow.details.two.uifront.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.IronSource;

import java.io.IOException;
import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.adapter.ResultsAdapter;
import movie.tvshow.details.two.uifront.model.ResultsDataModel;
import movie.tvshow.details.two.uifront.utility.Global;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResultsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    String movieName;
    /**
     * Intent extra key for the title to search. Callers must put the title under it, and the retry
     * dialog reuses it to relaunch this screen.
     */
    public static final String MOVIE_NAME = "movie_name";
    ArrayList<ResultsDataModel> arrayList = new ArrayList<>();
    ResultsAdapter resultsAdapter;
    ResultsDataModel resultsDataModel;
    ProgressBar pbar;
    JSONObject jsonPart;
    /**
     * 0 means rows were found and 1 means nothing to show. The background task writes it and
     * onPostExecute reads it.
     */
    Integer status = 0;
    private RequestQueue mRequestQueue;

    private LinearLayout adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_results);

        getSupportActionBar().setTitle("Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        movieName = intent.getStringExtra(MOVIE_NAME);

        recyclerView = findViewById(R.id.list_torrent_results);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        pbar = findViewById(R.id.loader);

        mRequestQueue = Volley.newRequestQueue(this);

        // Called last because onPostExecute uses recyclerView and pbar, which must already be
        // looked up.
        loadResults();
    }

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

    public void loadResults(){
        try {
            // With an empty first prefix no URL can be built. The Global version check runs only
            // when online, but the dialog is shown either way.
            if (Global.urlscrap1.equals("")) {
                if (Global.internetAvailable(this)) {
                    Global.firebaseVersionChecking(this);
                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ResultsActivity.this);
                alertDialogBuilder.setTitle("Alert!");
                alertDialogBuilder.setMessage("No Internet, Please try again.");

                alertDialogBuilder.setPositiveButton("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Retry starts a fresh copy with the same title, with no
                                // transition animation, and finishes this one so only one copy
                                // stays on the back stack.
                                Intent intent = new Intent(ResultsActivity.this, ResultsActivity.class);
                                intent.putExtra(MOVIE_NAME,movieName);
                                startActivity(intent);
                                overridePendingTransition(0,0);
                                finish();
                            }
                        });
                alertDialogBuilder.setCancelable(false);

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            } else {
                String formatName = Uri.encode(movieName);
                // A title of "The Matrix" is encoded as "The%20Matrix" and placed between the two
                // prefixes.
                String finalUrl = Global.urlscrap1 + formatName + Global.urlscrap2;
                new DownloadTask().execute(finalUrl);
            }
        } catch (Exception e) {}
    }

    /**
     * Returns null. Results reach the UI through the activity's arrayList and status fields, which
     * onPostExecute reads.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            Log.i("--> in url", urls[0]);
            try{
                Document doc = Jsoup.connect(urls[0]).get();
                Elements tableElements = doc.select("table[id=searchResult]");
                Elements tableRowElements = tableElements.select("tr");

                // A new list on each run keeps rows from an earlier search out of the new results.
                arrayList = new ArrayList<>();

                // status is set only when the page has no tr elements at all. If rows exist but
                // every one fails to parse, the list ends up empty and no dialog appears.
                if (tableRowElements.size() > 0) {
                    for (Element rowElem : tableRowElements) {
                        Elements tableDataElements = rowElem.select("td");
                        // Rows without td cells, such as header rows made of th, are skipped.
                        if (!tableDataElements.isEmpty()) {
                            // A row missing an expected cell, anchor or font element throws an
                            // index exception, and the row is silently left out.
                            try {
                                rowElem.select("td").get(0).text();

                                // In the second cell, the first anchor's text is the name and the
                                // second anchor's href is the link.
                                Element temp = tableDataElements.get(1);
                                String finalLink = temp.select("a").get(1).attr("href");

                                String name = temp.select("a").get(0).text();

                                // Takes the second comma-separated piece of the first font
                                // element's text and drops its first six characters. A piece such
                                // as " Size 700 MiB" becomes "700 MiB".
                                String a_size = rowElem.select("font").get(0).text().split(",")[1];
                                String size = a_size.substring(6, a_size.length());

                                // Seeds and leeches come from the third and fourth cells.
                                String seeds = rowElem.select("td").get(2).text();
                                String leeches = rowElem.select("td").get(3).text();

                                resultsDataModel = new ResultsDataModel();
                                resultsDataModel.title = name;
                                resultsDataModel.size = size;
                                resultsDataModel.leeches = leeches;
                                resultsDataModel.seeds = seeds;
                                resultsDataModel.url = finalLink;

                                arrayList.add(resultsDataModel);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    status = 1;
                }
            } catch (IOException e){
                // On a failed fetch the list stays empty, and status 1 brings up the "No Data
                // Found" dialog.
                Log.i("--> error", e.getMessage());
                e.printStackTrace();
                status = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread. The adapter is set even when the list is empty, so the
            // screen shows no stale rows.
            resultsAdapter = new ResultsAdapter(ResultsActivity.this, arrayList);

            recyclerView.setAdapter(resultsAdapter);
            pbar.setVisibility(View.INVISIBLE);
            try {
                if (status == 1) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ResultsActivity.this);
                    alertDialogBuilder.setTitle("Alert!");
                    alertDialogBuilder.setMessage("No Data Found")
                            .setCancelable(false)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Pressing OK closes the results screen.
                                    ResultsActivity.this.finish();
                                }
                            });
                    AlertDialog alert = alertDialogBuilder.create();
                    alert.show();
                }
            } catch (Exception e) {}
        }
    }
}
