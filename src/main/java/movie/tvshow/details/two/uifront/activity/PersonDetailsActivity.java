/*
 * Shows one person's profile. The person id from the intent goes into a single TMDB request run by
 * an AsyncTask, and the result fills the photo and text fields. Tapping the progress bar sets a
 * window-wide touch block, which onPostExecute lifts when the load returns, before it checks the
 * result. If the activity is already finishing or destroyed when the answer arrives, the task does
 * nothing.
 */
package movie.tvshow.details.two.uifront.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.uifront.model.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonDetailsActivity extends AppCompatActivity {
    String person_id;
    ProgressBar pbar;
    /**
     * Intent extra key that callers use to pass the person id as a String.
     */
    public static final String PERSON_ID = "person_id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_person_details);

        // The bar title is fixed text; no step here replaces it with the person's name.
        getSupportActionBar().setTitle("Movie Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once and built into the request URL below.
        person_id = getIntent().getStringExtra(PERSON_ID);

        pbar=findViewById(R.id.progressbar_person);
        // Clicking the bar shows it and sets FLAG_NOT_TOUCHABLE, after which the whole window
        // ignores touches until onPostExecute clears the flag when the load ends.
        pbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pbar.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        });


        Log.i("--->personid-->",person_id);

        // The task is started once, in onCreate; an AsyncTask instance cannot be executed twice.
        PersonDetailsActivity.DownloadTask downloadTask = new PersonDetailsActivity.DownloadTask();

        String url = "https://api.themoviedb.org/3/person/"+person_id+"?api_key=YOUR_TMDB_API_KEY&language=en-US";
        downloadTask.execute(url);

    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;

    }


    /**
     * Returns the response body as a String, or null on an I/O failure, including HTTP error
     * statuses that make getInputStream throw.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            URL url;
            HttpURLConnection httpURLConnection = null;
            String contentjson = "";
            int data;
            try {
                url = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream in = httpURLConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                data = reader.read();
                // Reads one char at a time until -1 marks the end of the stream.
                while (data != -1) {
                    char current = (char) data;
                    contentjson = contentjson + current;
                    data = reader.read();

                }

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

            return null;
        }

        @Override
        protected void onPostExecute(String myjsonl) {
            super.onPostExecute(myjsonl);
            // The user may have left before the answer came; Glide refuses a destroyed activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The flag is cleared before either branch below runs, so touches come back whether or
            // not the load worked.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // On a null body the loader is hidden, a message is shown and no field is filled.
            if (myjsonl != null) {
                try {
                    JSONObject jsonObject = new JSONObject(myjsonl);
                    DataModel dataModel = new DataModel();


                    ImageView imageView = findViewById(R.id.image_person);

                    // Glide is bound to this activity here, so the request is cancelled along with
                    // it.
                    Glide.with(PersonDetailsActivity.this)
                            .load("https://image.tmdb.org/t/p/w300"+jsonObject.getString("profile_path"))
                            .fitCenter()
                            .placeholder(R.mipmap.ic_launcher)
                            .into(imageView);


                    // A missing key throws JSONException and stops the fill at that point, leaving
                    // later fields unset and pbar visible.
                    TextView textView = findViewById(R.id.text_personname);
                    textView.setText(jsonObject.getString("name"));

                    textView = findViewById(R.id.textview_person_dob);
                    textView.setText(jsonObject.getString("birthday"));

                    textView = findViewById(R.id.textview_person_birthplace);
                    textView.setText(jsonObject.getString("place_of_birth"));

                    textView = findViewById(R.id.textview_person_knowfor);
                    textView.setText(jsonObject.getString("known_for_department"));

                    textView = findViewById(R.id.textview_person_biography);
                    textView.setText(jsonObject.getString("biography"));

                    textView = findViewById(R.id.textview_person_imdblink);
                    // imdb_id is appended to the name-page prefix; an id X gives a link ending in
                    // /name/X.
                    textView.setText("https://www.imdb.com/name/"+jsonObject.getString("imdb_id"));

                    // The loader is hidden only after every field has been set.
                    pbar.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                pbar.setVisibility(View.INVISIBLE);
                Toast.makeText(PersonDetailsActivity.this, "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }



}
